/*
 * Writes any object, or an ArrayList of objects, as a paged text listing in a landscape A4 PDF,
 * then opens it with the desktop viewer. The constructor stores the object and calls
 * createObjectPdf. That method opens the document and the writer on a timestamped temp file, then
 * calls printList. printList draws a title, one toString() line per item with 20 per page, and
 * page numbers. Failures are reported through MessageUtil, and the file is opened in a `finally`
 * block whatever the outcome.
 */
package model.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import model.util.MessageUtil;

public final class ObjectPdf {
    //Declara Variables
    private static String FILE;
    private static int NUMERO_DISPLAY = 3;
    /**
     * Either an ArrayList whose elements become the listing, or a single object listed as one
     * line.
     */
    private Object obj = null;
    private PdfWriter writer;
    

    public ObjectPdf() {
    }

    //Metodo Inicial del Pdf segun Objeto
    public ObjectPdf(Object object) {
        // Builds and opens the PDF immediately; the boolean result of createObjectPdf is dropped
        // here.
        obj = object;
        createObjectPdf();
        
    }

    //CrearDirectorio Temporal
    private void createTemp () {
        File folder  = new File(System.getProperty("user.dir") + File.separator + "carteleriaTemp");
        folder.mkdir();
        Date d = new Date();
        // The millisecond timestamp gives each run its own file name, unlike a fixed name; FILE is
        // static, so the latest run's path is shared by all instances.
        FILE = folder.toString() + File.separator + d.getTime() + ".pdf";
    }

    //Metodo Inicial del Pdf
    public boolean createObjectPdf() {
        try {
            boolean bool = true;
            //Crear Documento
            Document document = new Document();

            document.setPageSize(PageSize.A4.rotate());

            //Crear Directorio Temporal
            createTemp();

            //Escribir Pdf
            writer = PdfWriter.getInstance(document, new FileOutputStream(FILE));

            //Abrir Documento
            document.open();
            addMetaData(document);

            // printList reports its own failures and returns false; only exceptions raised outside
            // it reach the catch blocks below.
            bool = printList(document);
            document.close();
            return bool;
        } catch (DocumentException de) {
            new MessageUtil ("Error: " + de.getMessage());
            return false;
        } catch (Exception e) {
            new MessageUtil ("Error: " + e.getMessage());
            return false;
        } finally {
            openFile(FILE);
        }
    }

    //Añadir datos Basicos
    private static void addMetaData(Document document) {
        document.addTitle("Carteleria by Acme");
        document.addSubject("Carteleria Online");
        document.addAuthor("AcmeSoft");
        document.addCreator("Jane Doe");
    }
    
    private boolean printList(Document document) throws IOException, DocumentException {
        ArrayList list = new ArrayList();
        //Genera Datos Para cada Pagina
        try {            
            //Generar incX y IncY para Colocar los Datos de Manera Predefinida
            float incX  = document.getPageSize().getWidth() / 12;
            float incY = document.getPageSize().getHeight() / 25;

            int i = 0;
            int pages = 1;
            
            //Genera Lista de Objetos
            if (obj instanceof ArrayList){
                // Only an ArrayList is expanded; any other object, including other collection
                // types, is listed as a single toString() line.
                list = (ArrayList) obj;
            } else {
                list.add(obj);
            }
            PdfContentByte cb = writer.getDirectContent();
            BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);

            cb.beginText();
            float x = (incX * 6);
            float y = incY * 2;
            cb.setFontAndSize(bf, 24);
            // The title uses the first element's simple class name made plural; an empty list
            // gives only "Listado de " and a page number of 1.
            cb.showTextAligned(Element.ALIGN_CENTER, "Listado de " + (list.isEmpty() ? "" : getPlural(list.get(0).getClass().getSimpleName())), x, document.getPageSize().getHeight() - y, 0);
            cb.endText();
            
            x = incX;
            Iterator it = list.listIterator();
            while (it.hasNext()){
                cb = writer.getDirectContent();
                bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);

                cb.beginText();
                cb.setFontAndSize(bf, 10);
                Object obj = it.next();
                // y advances before drawing, so the first entry sits at 3 * incY (71.4 pt) below
                // the top, and the twentieth at 22 * incY.
                y = y + incY;
                cb.showTextAligned(Element.ALIGN_LEFT, obj.toString(), x, document.getPageSize().getHeight() - y, 0);
                i++;
                // After 20 entries, and only when more follow, the page number is drawn
                // right-aligned at 23 * incY from the top (47.6 pt above the bottom) in the
                // current size-10 font, before the page break.
                if (i == 20 && it.hasNext()){
                    y = incY * 23;
                    cb.showTextAligned(Element.ALIGN_RIGHT, Integer.toString(pages), document.getPageSize().getWidth() - x, document.getPageSize().getHeight() - y, 0);
                }
                cb.endText();
                
                if (i == 20 && it.hasNext()){
                    i=0;
                    y = incY * 2;
                    
                    pages++; 
                    document.newPage();
                }
            }

            cb = writer.getDirectContent();
            bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);

            cb.beginText();
            cb.setFontAndSize(bf, 12);
            y = incY * 23;
            // The last page's number is drawn here at size 12: with 45 items, pages 1 and 2 are
            // numbered in the loop and this prints 3.
            cb.showTextAligned(Element.ALIGN_RIGHT, Integer.toString(pages), document.getPageSize().getWidth() - x, document.getPageSize().getHeight() - y, 0);
            cb.endText();
            document.close();
         
            return true;
              
        } catch (Exception e) {
            new MessageUtil("Error al Crear el Fichero PDF.");
            document.close();
        }
        return false; 
    }
    
    /**
     * Appends "s" after a lowercase vowel and "es" otherwise: "Plantilla" gives "Plantillas",
     * "Cartel" gives "Carteles"; an uppercase final vowel also gets "es". The word must be
     * non-empty, since substring reads its last character.
     */
    private String getPlural(String palabra) {
        String s = "";
        String c = palabra.substring(palabra.length() - 1);
        if (c.charAt(0) == 'a' || c.charAt(0) == 'e' || c.charAt(0) == 'i' || c.charAt(0) == 'o' || c.charAt(0) == 'u'){
            s = palabra + "s";
        } else {
            s = palabra + "es";
        }
        return s;
    }
    
    /**
     * Opens the file in the desktop's default application; a missing file is only reported on the
     * console, and any Desktop error is shown in a message dialog.
     */
    private static void openFile(String ruta){

        try {

            File path = new File (ruta);
            if ( path.exists() )

              {
                Desktop desktop = Desktop.getDesktop();
                File archivo = new File (ruta);
                desktop.open( archivo );
                } else {
                     System.out.println("El Archivo no Existe");
                    }

            }catch (Exception ex) {
                new MessageUtil ("Error: " + ex.getMessage());
                }
        }

    private static void addEmptyLine(Paragraph paragraph, int number) {
        for (int i = 0; i < number; i++) {
            paragraph.add(new Paragraph(" "));
        }
    }
}
