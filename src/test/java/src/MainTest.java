/*
 * Tests drive Main.main with a path and a flag and compare what it prints, line by line, with the
 * PDFs it writes. The pdf helper builds a one-page-per-string file in the temporary folder. The
 * run helper captures standard output, and the pages helper reads each page's text back. The flags
 * covered are listing (-l), splitting (-s and -l-s), joining from a list file (-j) and an
 * unreadable path.
 */
package src;

import static org.junit.Assert.assertArrayEquals;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * newPage comes before each paragraph, so "um", "dois" yields the two pages the split test
	 * counts.
	 */
	private File pdf(String name, String... pages) throws Exception {
		File file = new File(dir.getRoot(), name);
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(file));
		document.open();
		for (String page : pages) {
			document.newPage();
			document.add(new Paragraph(page));
		}
		document.close();
		return file;
	}

	private static String[] run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush sends each print straight into the buffer, and UTF-8 matches the decoding
		// below.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Main.main(args);
		} finally {
			// Restoring in finally keeps System.out intact even when main throws, so later tests
			// still print normally.
			System.setOut(out);
		}
		// \R matches \n or \r\n, so lines split alike on any platform; split drops trailing empty
		// strings.
		return buffer.toString("UTF-8").split("\\R");
	}

	private static String[] pages(File file) throws Exception {
		PdfReader reader = new PdfReader(file.getPath());
		String[] texts = new String[reader.getNumberOfPages()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = PdfTextExtractor.getTextFromPage(reader, i + 1);
		reader.close();
		return texts;
	}

	@Test
	public void listaImprimeOTextoLinhaALinha() throws Exception {
		File file = pdf("texto.pdf", "a1\na2", "b1");
		// page texts are joined with nothing in between
		assertArrayEquals(new String[] {"a1", "a2b1"}, run(file.getPath(), "-l"));
	}

	@Test
	public void separaComListaEscreveUmPdfPorPagina() throws Exception {
		File file = pdf("doc.pdf", "um", "dois");
		// Split output is named base, hyphen and three-digit page number, beside the input.
		File first = new File(dir.getRoot(), "doc-001.pdf");
		File second = new File(dir.getRoot(), "doc-002.pdf");
		assertArrayEquals(new String[] {"umdois", "Number of pages: 2",
				"Writing " + first.getAbsolutePath(), "Writing " + second.getAbsolutePath()},
				run(file.getPath(), "-l-s"));
		assertArrayEquals(new String[] {"um"}, pages(first));
		assertArrayEquals(new String[] {"dois"}, pages(second));
		// an upper-case extension is cut the same way
		run(pdf("UP.PDF", "x").getPath(), "-s");
		assertArrayEquals(new String[] {"x"}, pages(new File(dir.getRoot(), "UP-001.pdf")));
	}

	@Test
	public void juntaSegueAOrdemDaLista() throws Exception {
		File list = dir.newFile("lista.txt");
		Files.write(list.toPath(), Arrays.asList(pdf("b.pdf", "b1", "b2").getPath(), pdf("a.pdf", "a1").getPath()));
		// The join result lands at a fixed name in the working directory, so finally deletes it.
		File result = new File("merge-pdf-result.pdf");
		try {
			run(list.getPath(), "-j");
			assertArrayEquals(new String[] {"b1", "b2", "a1"}, pages(result));
		} finally {
			result.delete();
		}
	}

	@Test
	public void arquivoInexistenteImprimeErro() throws Exception {
		String missing = new File(dir.getRoot(), "nada.pdf").getPath();
		// A missing file prints err-1 under both -l and -j.
		assertArrayEquals(new String[] {"err-1"}, run(missing, "-l"));
		assertArrayEquals(new String[] {"err-1"}, run(missing, "-j"));
	}
}
