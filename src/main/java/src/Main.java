/*
 * Command-line entry point that takes a path and an option string, then extracts text lines (-l),
 * splits pages (-s) or merges files (-j); options match by substring, so "-l-s" runs both, in that
 * order.
 */
package src;

import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class Main {

	public static void main(String[] args) throws DocumentException {

		

		TransformaPDFtoTXT pdf = new TransformaPDFtoTXT();
			
		// With fewer than two arguments this throws before any work.
		String opcao = args[1];
		
		Path path = Paths.get(args[0]);
		
			/************************* transforma *************************/
			
		if(opcao.contains("-l"))
		{
			try
			{
				List<String> lista = pdf.tranforma(path.toAbsolutePath().toString());
					
				for(String lis: lista) System.out.println(lis);
			}
			catch(IOException e)
			{
				System.out.println("err-1");
			}
		}
		
			/************************* separa *************************/
			
		if(opcao.contains("-s"))
		{
			try
			{
				// A DocumentException here is not caught and leaves main.
				pdf.separa(path.toAbsolutePath().toString());
				
			}
			catch(IOException e)
			{
				System.out.println("err-1");
			}
		}
	
			/************************* junta *************************/
			
		if(opcao.contains("-j"))
		{
			try
			{
				pdf.junta(path.toAbsolutePath().toString());
				
			}
			catch(IOException e)
			{
				System.out.println("err-1");
			}
		}
	
	}
	
}
