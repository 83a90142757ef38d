/*
 * Builds a PDF of price signs ("carteles") from a Trabajo, writes it to a temporary file under the
 * working directory, and opens it with the desktop's default viewer. The Trabajo constructor picks
 * the page size and layout from the first cartel's Plantilla (size "A4" or "Display", type
 * "Frescos" or "PGC") and hands the open Document to one layout method. Each layout method reads
 * the shared `trabajo` and `writer` fields and draws absolutely positioned text on the writer's
 * direct content. A4 layouts put one cartel per landscape page; Display layouts stack up to
 * NUMERO_DISPLAY cartels on a portrait page. All errors end in a MessageUtil dialog, and the file
 * is opened in a `finally` block.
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
import java.util.Iterator;

import model.entities.Cartel;
import model.entities.Plantilla;
import model.entities.Trabajo;
import model.util.MessageUtil;
import model.util.functions;

public class CartelPdf {
    //Declara Variables
    private static String FILE;
    /**
     * Number of cartels stacked on one Display page; both display layouts start a new page and
     * reset their slot counter when this count is reached.
     */
    private static int NUMERO_DISPLAY = 3;
    /**
     * Replaced by the Trabajo constructor before any layout method runs; every layout method
     * iterates this object's cartels.
     */
    private Trabajo trabajo = new Trabajo();
    /**
     * Created in the Trabajo constructor; layout methods draw through its direct content, so they
     * only work after PdfWriter.getInstance and document.open have run.
     */
    private PdfWriter writer;
    
    public CartelPdf() {
        
    }

    /**
     * Plain cast, so the fraction is dropped toward zero: 12.75f gives 12, -1.5f gives -1.
     */
    public static int trunc(float f){
        return (int) f;
    }
    
    /**
     * Fraction times 100, truncated and not rounded: 2.5f gives i = 2, (0.5 * 100) = 50; a
     * negative input gives a negative result, -2.5f giving -50.
     */
    public static int decimal(float f) {
        int i = (int) f;
        return (int)((f - i) * 100);
    }
    
    //CrearDirectorio Temporal
    private void createTemp () {
        // The folder sits under the process working directory; mkdir's result is ignored, so an
        // existing folder is simply reused.
        File folder  = new File(System.getProperty("user.dir") + File.separator + "carteleriaTemp");
        folder.mkdir();
        // Fixed file name, so each run overwrites the previous temp.pdf; FILE is static and
        // therefore shared by every instance.
        FILE = folder.toString() + File.separator + "temp.pdf";
    }

    //Metodo Inicial del Pdf segun Cartel
    public CartelPdf(Cartel car) {
        // Wraps the single cartel in a fresh Trabajo so the Trabajo constructor does all the work;
        // that runs in a second instance, so this object's own fields keep their defaults.
        Trabajo tra = new Trabajo();
        tra.addCarteles(car);
        
       new CartelPdf(tra);
    }
    
    //Metodo Inicial del Pdf segun Trabajo
    public CartelPdf(Trabajo tra) {
        // The whole build is in one try, so any failure, including an empty cartel list or a null
        // Plantilla, ends as a message dialog rather than an exception to the caller.
        try {
            trabajo = tra;
            
            //Crear Documento
            Document document = new Document();

            //Crear PlantillaPdf
            Iterator it = tra.getCarteles().iterator();
            // Only the first cartel's Plantilla is read, so every cartel in the Trabajo is drawn
            // with that one layout; an empty list makes next() throw NoSuchElementException,
            // caught below.
            Plantilla plan = ((Cartel) it.next()).getPlantilla();
            // Page size must be set before document.open(), which starts the first page with it:
            // A4 rotated is 842 x 595 points (landscape), Display uses portrait A4, 595 x 842.
            if (plan.getTamano().equals("A4")){
                document.setPageSize(PageSize.A4.rotate());
            }
            if (plan.getTamano().equals("Display")){
                document.setPageSize(PageSize.A4);
            }

            //Crear Directorio Temporal
            createTemp();
            
            //Escribir Pdf
            writer = PdfWriter.getInstance(document, new FileOutputStream(FILE));

            //Abrir Documento
            document.open();
            addMetaData(document);

            //Rellenar Documento
            if (plan.getTamano().equals("A4")){
                if (plan.getTipo().equals("Frescos")){
                    A4Frescos(document);
                }
                if (plan.getTipo().equals("PGC")){
                    A4Pgc(document);
                }
              }
            else if (plan.getTamano().equals("Display")){
                if (plan.getTipo().equals("Frescos")){
                    displayFrescos(document);
                }
                if (plan.getTipo().equals("PGC")){
                    displayPgc(document);
                }
            }    

            // Closing flushes the pages and finishes the file, which must happen before openFile
            // hands it to the viewer.
            document.close();
        } catch (DocumentException de) {
            new MessageUtil ("Error: " + de.getMessage());
        } catch (Exception e) {
            new MessageUtil ("Error: " + e.getMessage());
        } finally {
            // Runs after success or failure and opens whatever path FILE holds at that moment.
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

    //Creacion del Documento A5 Frescos
    private void A5Frescos(Document document) throws IOException, DocumentException {
        //Genera Datos Para cada Pagina
        try {
            //Generar incX y IncY para Colocar los Datos de Manera Predefinida
            float incX  = document.getPageSize().getWidth() / 8;
            float incY = document.getPageSize().getHeight() / 8;

            //Recorre Lista de Carteles
            Iterator it = trabajo.getCarteles().iterator();
            while(it.hasNext()){
                //Llama al Articulo del Cartel
                Cartel car = (Cartel)it.next();

                //Generar Precio
                float precio;
                if (car.getArticulo().getPrecioOferta() != null){
                    precio = car.getArticulo().getPrecioOferta();
                } else {
                    precio = car.getArticulo().getPrecio();
                }
                int entera = functions.trunc(precio);
                String decimal = functions.decimal(precio);

                //Generar Directorio
                PdfContentByte cb = writer.getDirectContent();
                BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);

                cb.beginText();
                //Primera y Segunda Linea Descripcion
                cb.setFontAndSize(bf, 24);
                float pos = incY * 7;
                cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion1(), document.leftMargin(), pos, 0);
                pos -= incY/4;
                cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion2(), document.leftMargin(), pos, 0);
                pos -= incY/4;
                if (car.getArticulo().getDescripcion3() != null){
                    cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion3(), document.leftMargin(), pos, 0);
                    pos -= incY/4;
                }
                //Marcar Unidad
                cb.setFontAndSize(bf, 16);
                if (car.getArticulo().getUnidad().equals("U")){
                    cb.showTextAligned(Element.ALIGN_LEFT, "La Unitat", document.leftMargin(), pos, 0);
                } else {
                    cb.showTextAligned(Element.ALIGN_LEFT, "El Quilo", document.leftMargin(), pos, 0);
                }
                //Euro Simbolo
                cb.setFontAndSize(bf, 100);
                cb.showTextAligned(Element.ALIGN_RIGHT, "\u20ac", (incX * 6) , (incY * 6) - (incY / 3), 0);
                //Parte Decimal del Precio
                cb.setFontAndSize(bf, 150);
                cb.showTextAligned(Element.ALIGN_RIGHT, decimal, (incX * 7) + (incX / 2) , (incY * 5) - (incY / 2), 0);
                //Parte Entera del Precio
                cb.setFontAndSize(bf, 275);
                cb.showTextAligned(Element.ALIGN_RIGHT, Integer.toString(entera), (incX * 5) + (incX / 3) , (incY * 5) - (incY / 2), 0);
                cb.endText();
                //Generar Nueva Pagina
                document.newPage();
          }
        } catch (Exception e) {
            new MessageUtil("Error al Crear el Fichero PDF.");
            document.close();
        }
    }
    
    /**
     * One landscape page per cartel: two centred description lines at the top and a large price at
     * the bottom right. With the page width and height split into eighths (incX = 842/8 = 105.25,
     * incY = 595/8 = 74.375), the text sits at y = 557.8 and 520.6. The euro sign's right edge is
     * at (657.8, 223.1). The integer part is right-aligned at x = 578.9 and the decimals at x =
     * 789.4, both on baseline y = 74.4, so the decimals follow the integer part.
     */
    private void A4Pgc(Document document) throws IOException, DocumentException {
        //Genera Datos Para cada Pagina
        try {
            //Generar incX y IncY para Colocar los Datos de Manera Predefinida
            float incX  = document.getPageSize().getWidth() / 8;
            float incY = document.getPageSize().getHeight() / 8;

            //Recorre Lista de Carteles
            Iterator it = trabajo.getCarteles().iterator();
            while(it.hasNext()){
                //Llama al Articulo del Cartel
                Cartel car = (Cartel)it.next();

                //Generar Precio
                float precio;
                // The offer price takes precedence whenever it is set; otherwise the regular price
                // is shown.
                if (car.getArticulo().getPrecioOferta() != null){
                    precio = car.getArticulo().getPrecioOferta();
                } else {
                    precio = car.getArticulo().getPrecio();
                }
                int entera = functions.trunc(precio);
                String decimal = functions.decimal(precio);

                //Cabecera del Documento
                PdfContentByte cb = writer.getDirectContent();
                BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
                cb.beginText();
                //Descripcion
                cb.setFontAndSize(bf, 32);
                cb.showTextAligned(Element.ALIGN_CENTER, car.getArticulo().getDescripcion1(), (incX*4), (incY*7)+(incY/2), 0);
                cb.showTextAligned(Element.ALIGN_CENTER, car.getArticulo().getDescripcion2(), (incX*4), (incY*7), 0);
                //Euro Simbolo
                cb.setFontAndSize(bf, 150);
                cb.showTextAligned(Element.ALIGN_RIGHT, "\u20ac", (incX * 6) + (incX/4), (incY * 3) , 0);
                //Parte Decimal del Precio
                cb.setFontAndSize(bf, 200);
                cb.showTextAligned(Element.ALIGN_RIGHT, decimal, (incX * 7) + (incX / 2) , (incY), 0);
                //Parte Entera del Precio
                cb.setFontAndSize(bf, 375);
                cb.showTextAligned(Element.ALIGN_RIGHT, Integer.toString(entera), (incX * 5) + (incX / 2) , (incY), 0);       
                cb.endText();

                
                //Generar Nueva Pagina
                document.newPage();
          }

        } catch (Exception e) {
            // The exception is swallowed here, so the constructor carries on to its own close and
            // openFile.
            new MessageUtil("Error al Crear el Fichero PDF.");
            document.close();
        }
    }

    /**
     * Same landscape price block as A4Pgc, but the descriptions are left-aligned at the left
     * margin and followed by a unit label. With incY = 74.375 the lines step down by incY/2 from
     * 6.5 * incY: 483.4, 446.3, then an optional third at 409.1. The unit label takes the next
     * slot, 409.1 or 371.9.
     */
    private void A4Frescos(Document document) throws IOException, DocumentException {
        //Genera Datos Para cada Pagina
        try {
            //Generar incX y IncY para Colocar los Datos de Manera Predefinida
            float incX  = document.getPageSize().getWidth() / 8;
            float incY = document.getPageSize().getHeight() / 8;

            //Recorre Lista de Carteles
            Iterator it = trabajo.getCarteles().iterator();
            while(it.hasNext()){
                //Llama al Articulo del Cartel
                Cartel car = (Cartel)it.next();

                //Generar Precio
                float precio;
                if (car.getArticulo().getPrecioOferta() != null){
                    precio = car.getArticulo().getPrecioOferta();
                } else {
                    precio = car.getArticulo().getPrecio();
                }
                int entera = functions.trunc(precio);
                String decimal = functions.decimal(precio);

                //Cabecera del Documento
                PdfContentByte cb = writer.getDirectContent();
                BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
                cb.beginText();
                //Primera y Segunda Linea Descripcion
                cb.setFontAndSize(bf, 32);
                float pos = (incY * 6) + (incY/2);
                cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion1(), document.leftMargin(), pos, 0);
                pos -= incY/2;
                cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion2(), document.leftMargin(), pos, 0);
                pos -= incY/2;
                if (car.getArticulo().getDescripcion3() != null){
                    cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion3(), document.leftMargin(), pos, 0);
                    pos -= incY/2;
                }
                //Marcar Unidad
                cb.setFontAndSize(bf, 24);
                // Unit "U" prints the per-unit label; any other unit value prints the per-kilo
                // label.
                if (car.getArticulo().getUnidad().equals("U")){
                    cb.showTextAligned(Element.ALIGN_LEFT, "La Unitat", document.leftMargin(), pos, 0);
                } else {
                    cb.showTextAligned(Element.ALIGN_LEFT, "El Quilo", document.leftMargin(), pos, 0);
                }
                //Euro Simbolo
                cb.setFontAndSize(bf, 150);
                cb.showTextAligned(Element.ALIGN_RIGHT, "\u20ac", (incX * 6) + (incX/4), (incY * 3) , 0);
                //Parte Decimal del Precio
                cb.setFontAndSize(bf, 200);
                cb.showTextAligned(Element.ALIGN_RIGHT, decimal, (incX * 7) + (incX / 2) , (incY), 0);
                //Parte Entera del Precio
                cb.setFontAndSize(bf, 375);
                cb.showTextAligned(Element.ALIGN_RIGHT, Integer.toString(entera), (incX * 5) + (incX / 2) , (incY), 0);       
                cb.endText();
                
                //Generar Nueva Pagina
                document.newPage();
          }

        } catch (Exception e) {
            new MessageUtil("Error al Crear el Fichero PDF.");
            document.close();
        }
    }
            
    /**
     * Up to three cartels per portrait page, each in a horizontal slot whose top is posY. The slot
     * holds left-aligned descriptions, a unit label and a price block. With incY = 842/8 = 105.25,
     * the slots start at y = 763.1, 499.9 and 236.8, a step of 2.5 * incY = 263.1.
     */
    private void displayFrescos(Document document) throws IOException, DocumentException {
        //Genera Datos Para cada Pagina
        try {
            //Genera Indicador de Posicion en Display
            int n = 0;
            
            //Generar incX y IncY para Colocar los Datos de Manera Predefinida
            float incX  = document.getPageSize().getWidth() / 8;
            float incY = document.getPageSize().getHeight() / 8;
// Top of the first slot, 7.25 * incY; the else branch below restores this value after each page
// break.
float posY = (incY * 7) + (incY/4);
            //Recorre Lista de Carteles
            Iterator it = trabajo.getCarteles().iterator();
            while(it.hasNext()){
                //Llama al Articulo del Cartel
                Cartel car = (Cartel)it.next();

                //Generar Precio
                float precio;
                if (car.getArticulo().getPrecioOferta() != null){
                    precio = car.getArticulo().getPrecioOferta();
                } else {
                    precio = car.getArticulo().getPrecio();
                }
                int entera = functions.trunc(precio);
                String decimal = functions.decimal(precio);

                //Cabecera del Documento
                PdfContentByte cb = writer.getDirectContent();
                BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
                cb.beginText();
                //Primera y Segunda Linea Descripcion
                cb.setFontAndSize(bf, 18);
                // Description lines step down by incY/5 (21.05 pt) from the slot top; the unit
                // label goes in the slot after the last printed line.
                float pos = posY;
                cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion1(), document.leftMargin(), pos, 0);
                pos -= incY/5;
                cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion2(), document.leftMargin(), pos, 0);
                pos -= incY/5;
                if (car.getArticulo().getDescripcion3() != null){
                    cb.showTextAligned(Element.ALIGN_LEFT, car.getArticulo().getDescripcion3(), document.leftMargin(), pos, 0);
                    pos -= incY/5;
                }
                //Marcar Unidad
                cb.setFontAndSize(bf, 12);
                if (car.getArticulo().getUnidad().equals("U")){
                    cb.showTextAligned(Element.ALIGN_LEFT, "La Unitat", document.leftMargin(), pos, 0);
                } else {
                    cb.showTextAligned(Element.ALIGN_LEFT, "El Quilo", document.leftMargin(), pos, 0);
                }
                
                // 2 * incY / 2 is just incY, so posN = posY - 1.333 * incY; for the first slot
                // that is 763.1 - 140.3 = 622.7, and the price baseline posN - incY/2 is 570.1.
                float posN = posY - ((2 * incY / 2) + (incY/3));
                
                //Euro Simbolo
                cb.setFontAndSize(bf, 75);
                cb.showTextAligned(Element.ALIGN_RIGHT, "\u20ac", (incX * 6) + (incX/2), posN + (incY/3) , 0);
                //Parte Decimal del Precio
                cb.setFontAndSize(bf, 110);
                cb.showTextAligned(Element.ALIGN_RIGHT, decimal, (incX * 7) + (incX / 2) , posN - (incY/2), 0);
                //Parte Entera del Precio
                cb.setFontAndSize(bf, 200);
                cb.showTextAligned(Element.ALIGN_RIGHT, Integer.toString(entera), (incX * 6) , posN - (incY/2), 0);       
                cb.endText();
                
                //Generar Nueva Pagina o Aumentar Posicion
                n++;
                if (n < NUMERO_DISPLAY) {
                    posY = posY - (incY * 2) - (incY / 2);
                }else{
                    document.newPage();
                    n = 0;
                    posY = (incY * 7) + (incY/4);
                }
          }

        } catch (Exception e) {
            new MessageUtil("Error al Crear el Fichero PDF.");
            document.close();
        }
    }
  
     /**
      * Same three-slot portrait layout as displayFrescos, but with two descriptions centred on the
      * page (x = 4 * incX = 297.5) starting incY/3 above the slot top, and no third line or unit
      * label. The price block and slot stepping are identical.
      */
     private void displayPgc(Document document) throws IOException, DocumentException {
        //Genera Datos Para cada Pagina
        try {
            //Genera Indicador de Posicion en Display
            int n = 0;
            
            //Generar incX y IncY para Colocar los Datos de Manera Predefinida
            float incX  = document.getPageSize().getWidth() / 8;
            float incY = document.getPageSize().getHeight() / 8;
            float posY = (incY * 7) + (incY/4);
            //Recorre Lista de Carteles
            Iterator it = trabajo.getCarteles().iterator();
            while(it.hasNext()){
                //Llama al Articulo del Cartel
                Cartel car = (Cartel)it.next();

                //Generar Precio
                float precio;
                if (car.getArticulo().getPrecioOferta() != null){
                    precio = car.getArticulo().getPrecioOferta();
                } else {
                    precio = car.getArticulo().getPrecio();
                }
                int entera = functions.trunc(precio);
                String decimal = functions.decimal(precio);

                //Cabecera del Documento
                PdfContentByte cb = writer.getDirectContent();
                BaseFont bf = BaseFont.createFont("Helvetica-Bold", "Cp1252", false);
                cb.beginText();
                //Primera y Segunda Linea Descripcion
                cb.setFontAndSize(bf, 18);
                float pos = posY + (incY/3);
                cb.showTextAligned(Element.ALIGN_CENTER, car.getArticulo().getDescripcion1(), (incX*4), pos, 0);
                pos -= incY/5;
                cb.showTextAligned(Element.ALIGN_CENTER, car.getArticulo().getDescripcion2(), (incX*4), pos, 0);
               
                float posN = posY - ((2 * incY / 2) + (incY/3));
                
                //Euro Simbolo
                cb.setFontAndSize(bf, 75);
                cb.showTextAligned(Element.ALIGN_RIGHT, "\u20ac", (incX * 6) + (incX/2), posN + (incY/3) , 0);
                //Parte Decimal del Precio
                cb.setFontAndSize(bf, 110);
                cb.showTextAligned(Element.ALIGN_RIGHT, decimal, (incX * 7) + (incX / 2) , posN - (incY/2), 0);
                //Parte Entera del Precio
                cb.setFontAndSize(bf, 200);
                cb.showTextAligned(Element.ALIGN_RIGHT, Integer.toString(entera), (incX * 6) , posN - (incY/2), 0);       
                cb.endText();
                
                //Generar Nueva Pagina o Aumentar Posicion
                n++;
                if (n < NUMERO_DISPLAY) {
                    posY = posY - (incY * 2) - (incY / 2);
                }else{
                    document.newPage();
                    n = 0;
                    posY = (incY * 7) + (incY/4);
                }
          }

        } catch (Exception e) {
            new MessageUtil("Error al Crear el Fichero PDF.");
            document.close();
        }
    }
    
    /**
     * Hands the file to the desktop's default application. A missing file only prints to the
     * console. Desktop errors, such as Desktop being unsupported or no associated application, are
     * shown in a message dialog.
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
