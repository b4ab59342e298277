package src;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class TransformaPDFtoTXT {

	public TransformaPDFtoTXT() {
		super();
	}
	
	public ArrayList<String> tranforma(String arquivoPdf) throws IOException {
	    
		/* 
	     * Transforma PDF em TXT
	     * Recebe endereco de um arquivo *.pdf
	     */
	    
    	ArrayList<String>retorno = new ArrayList<>();
		PdfReader reader = new PdfReader(arquivoPdf);
	    int pages = reader.getNumberOfPages();
	    String texto = "";
	    // Pages are numbered from 1, and their texts are joined with nothing in between.
	    for (int i = 1; i <= pages; i++) {
	        texto += PdfTextExtractor.getTextFromPage(reader, i);
	    }
	    
	    // Trailing empty lines are dropped by split.
	    for(String lin: texto.split("\n")) 
	    	retorno.add(lin);
	    
	    reader.close();
	    return retorno;
	    
	}

	public void separa(String arquivoPdf) throws IOException, DocumentException {
		
		/* 
		 * Separa páginas de um PDF em PDF unitários
		 * Recebe endereco de um arquivo *.pdf
		 */
		
		// readable input PDF file
		PdfReader reader = new PdfReader(arquivoPdf);
		int n = reader.getNumberOfPages();
		
		System.out.println("Number of pages: " + n);
		
		// The counter is advanced by ++i below, so page i+1 goes to the file with suffix i+1 (page
		// 7 becomes "-007.pdf"). Names are cut at the first ".pdf" in any letter case, and
		// every output uses the size of page 1.
		for (int i = 0; i < n;) {

			// output PDF file / writable
			String destination = 
					arquivoPdf.substring(0,arquivoPdf.toLowerCase().indexOf(".pdf")) +"-" + 
					String.format("%03d", i + 1) + ".pdf";
			
			System.out.println("Writing " + destination);
		    
			// with the page size of the first page
		    Document document = new Document(reader.getPageSizeWithRotation(1));
		    
		    // PdfCopy extends PdfWriter
		    PdfCopy copy = new PdfCopy(document, new FileOutputStream(destination));
		    
		    // prepare to write
		    document.open();
		    		
		    // import the next page (1-based)
		    PdfImportedPage page = copy.getImportedPage(reader, ++i);
		    
	        //write the page to the writable file
		    
		    copy.addPage(page);
		    
		    // release all the resources
		    
	        document.close();
	        
		}
		reader.close();
		    
	}
	
	public void junta(String listaArquivosPdf) throws IOException, DocumentException {
		
		/* 
		 * Junta arquivos PDF
		 * Recebe endereco de um arquivo *.txt contendo endereco de cada arquivo 
		 * pdf a ser juntado e salva em merge-pdf-result.pdf no diretorio corrente
		 */
		    
		Charset charset = Charset.forName("ISO-8859-1");
		// Each line is read as ISO-8859-1 and taken as one PDF path. The output always overwrites
		// merge-pdf-result.pdf in the working directory.
		Path path = Paths.get(listaArquivosPdf);
		List<String> arquivo = Files.readAllLines(path, charset);
		
	    Document document = new Document();
	    
	    // PdfCopy extends PdfWriter
	    PdfCopy copy = new PdfCopy(document, new FileOutputStream("merge-pdf-result.pdf"));
	    
	    // prepare to write
	    document.open();
	    for (String file: arquivo) {
	    	
	 		// existing PDF to read from
	        PdfReader reader = new PdfReader(file);
	        for(int i = 1; i <= reader.getNumberOfPages(); i++){
	            //add page number "i" to the page copy
	            copy.addPage(copy.getImportedPage(reader, i));
	        }
	        // This writes out what the copy still holds from this reader before the reader is
	        // closed.
	        copy.freeReader(reader);
	        reader.close();
	    	
	    } 
	    	
		//close
	    document.close();
	    
	}
		    
}
