/*
 * Follows print jobs from building to printing: buildJob() logs in as userR, collects signs for
 * new articles in the session list Carteles, and creates one trabajo per plantilla, named after
 * the description plus tipo and tamano. Later tests edit, search and delete those trabajos, reuse
 * a stored sign through a form rebuilt from trabajo.jsp by pageForm(), and log in as userU to
 * print or refuse jobs from the pending and refused lists. Printed text is read from
 * carteleriaTemp/temp.pdf by pdfText(), and job states from ESTADOTRABAJO. The five-digit key
 * keeps each test instance's articles, codes and job names apart.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import model.entities.Articulo;
import model.entities.Cartel;
import model.entities.Plantilla;
import model.entities.Trabajo;
import support.Db;
import support.Dialogs;
import support.StrutsTest;

public class TrabajoControllerTest extends StrutsTest {

    /**
     * Zero-padded to five digits, 00000 to 99999; it, or its last four digits, ends every
     * description, EAN and internal code this instance writes.
     */
    private final String key = String.format("%05d", new Random().nextInt(100000));

    /** Adds a sign of a new article (EAN 9999999 + n + key) to the job being built. */
    private String addCartel(String desc, int n, String precio, String tipo, String tamano) throws Exception {
        // codInterno keeps only the key's last four digits, giving T, n and four digits; with
        // idArticulo empty, the article comes only from the fields posted here.
        return run("Trabajo_insertCartelTrabajo", "trabajo.descripcion", desc, "trabajo.prioridad", "1",
                "articulo.idArticulo", "", "articulo.descripcion1", "Art" + n + key, "articulo.descripcion2", "Linea dos",
                "articulo.descripcion3", "", "articulo.precio", precio, "articulo.unidad", "U",
                "articulo.codInterno", "T" + n + key.substring(1), "articulo.ean", "9999999" + n + key,
                "plantilla.tipo", tipo, "plantilla.tamano", tamano);
    }

    /**
     * Null when no trabajo has that description; the cast expects the id column to read back as
     * Integer.
     */
    private Integer idTrabajo(String name) throws Exception {
        return (Integer) Db.value("SELECT idTrabajo FROM TRABAJO WHERE descripcion = ?", name);
    }

    /** Builds the job desc with a PGC A4 and a Frescos Display sign; returns the two trabajos' ids. */
    private Integer[] buildJob(String desc) throws Exception {
        // Builds as userR, and opening the screen first, which answers PANTALLA, starts the job.
        loginAs("userR");
        assertEquals("PANTALLA", run("Trabajo_screenInsertTrabajo"));
        assertEquals("OK", addCartel(desc, 1, "2.35", "PGC", "A4"));
        assertEquals("OK", addCartel(desc, 2, "10.5", "Frescos", "Display"));
        // A third PGC A4 sign that the next step removes, so each plantilla's trabajo ends with
        // one sign.
        assertEquals("OK", addCartel(desc, 3, "0.99", "PGC", "A4"));
        // The session list holds the signs added so far, and the test takes index 2 as the third
        // one.
        List<Cartel> carteles = (List<Cartel>) session.get("Carteles");
        assertEquals("OK", run("Trabajo_deleteCartelTrabajo", "selected", carteles.get(2).getIdCartel().toString()));
        // Creation splits the signs by plantilla, giving trabajos named desc + " PGC A4" and desc
        // + " Frescos Display".
        assertEquals("OK", run("Trabajo_createTrabajo"));
        Integer[] ids = {idTrabajo(desc + " PGC A4"), idTrabajo(desc + " Frescos Display")};
        assertNotNull(ids[0]);
        assertNotNull(ids[1]);
        return ids;
    }

    @Test
    public void theBuilderMakesOneTrabajoPerPlantilla() throws Exception {
        for (Integer id : buildJob("Job" + key)) {
            // One sign each, so the removed third sign didn't reach the PGC A4 trabajo.
            assertEquals(1L, Db.value("SELECT COUNT(*) FROM CARTELES WHERE idTrabajo = ?", id));
        }
    }

    @Test
    public void aSecondJobOfTheSameNameIsRefused() throws Exception {
        // buildJob already stored Twice + key + " PGC A4", and a new PGC A4 sign under the same
        // description would create that name again, so creation fails.
        buildJob("Twice" + key);
        assertEquals("OK", addCartel("Twice" + key, 6, "1", "PGC", "A4"));
        assertEquals("KO", run("Trabajo_createTrabajo"));
        assertEquals("Ha Ocurrido un Error al Insertar el Trabajo.", get("msg"));
    }

    @Test
    public void aJobHoldsEqualSignsOnce() {
        // A check on the model alone: two signs with the same EAN and plantilla tipo are added,
        // and the trabajo keeps one.
        Trabajo tra = new Trabajo();
        for (int i = 0; i < 2; i++) {
            Articulo art = new Articulo();
            art.setEan("84" + key);
            Plantilla plan = new Plantilla();
            plan.setTipo("PGC");
            Cartel car = new Cartel();
            car.setArticulo(art);
            car.setPlantilla(plan);
            tra.addCarteles(car);
        }
        assertEquals(1, tra.getCarteles().size());
    }

    @Test
    public void theArticleIsFoundBySmsOrEan() throws Exception {
        buildJob("Art" + key);
        // Search by internal code only; the key's last four digits rebuild the code addCartel
        // stored for article 1.
        assertEquals("OK", run("Trabajo_selectArticuloTrabajo", "art.codInterno", "T1" + key.substring(1), "art.ean", ""));
        // The found sign is taken from the action's getModel through reflection, and its article
        // must be article 1.
        assertEquals("Art1" + key, ((Cartel) action.getClass().getMethod("getModel").invoke(action)).getArticulo().getDescripcion1());
        // 9999999 followed by 2 and the key is the EAN of article 2.
        assertEquals("OK", run("Trabajo_selectArticuloTrabajo", "art.codInterno", "", "art.ean", "99999992" + key));
        assertEquals("KO", run("Trabajo_selectArticuloTrabajo", "art.codInterno", "", "art.ean", ""));
        assertEquals("Debe Introducir almenos un Codigo.", get("msg"));
        // Codes that match no article also fail.
        assertEquals("KO", run("Trabajo_selectArticuloTrabajo", "art.codInterno", "ZZ" + key, "art.ean", "0"));
    }

    /**
     * The fields of trabajo.jsp's form for that action, as the page shows them after the last
     * action, with the typed name/value pairs over them: what a browser posts.
     */
    private String[] pageForm(String formAction, String... typed) throws Exception {
        // The JSP is read from the source tree, so the test has to run from the project root.
        String jsp = new String(Files.readAllBytes(Paths.get("src/main/webapp/trabajo.jsp")), StandardCharsets.UTF_8);
        // Starts at the form with this action attribute; if there is no such form, indexOf returns
        // -1 and substring throws.
        String form = jsp.substring(jsp.indexOf("action=\"" + formAction + "\""));
        // Only names before that form's closing </s:form> count, so fields of later forms are left
        // out.
        Matcher names = Pattern.compile("name=\"([^\"]+)\"").matcher(form.substring(0, form.indexOf("</s:form>")));
        // Typed pairs come first and take precedence, since a name already in the list is not
        // added again.
        List<String> fields = new ArrayList<String>(Arrays.asList(typed));
        while (names.find()) {
            if (!fields.contains(names.group(1))) {
                // Values come from the value stack the last run left, which is what the page would
                // render; null becomes an empty field.
                String shown = ActionContext.getContext().getValueStack().findString(names.group(1));
                fields.addAll(Arrays.asList(names.group(1), shown == null ? "" : shown));
            }
        }
        return fields.toArray(new String[0]);
    }

    @Test
    public void aSignOfTheSearchedArticleIsReused() throws Exception {
        loginAs("userR");
        assertEquals("PANTALLA", run("Trabajo_screenInsertTrabajo"));
        assertEquals("OK", addCartel("Reuse" + key, 5, "1.5", "Frescos", "A4"));
        Cartel stored = ((List<Cartel>) session.get("Carteles")).get(0);
        // Counts the CARTEL rows after the first sign so the reuse step can be shown to add none.
        Object rows = Db.value("SELECT COUNT(*) FROM CARTEL");
        // Reopening the screen and searching for article 5 puts its stored data on the value stack
        // for pageForm.
        assertEquals("PANTALLA", run("Trabajo_screenInsertTrabajo"));
        assertEquals("OK", run("Trabajo_selectArticuloTrabajo", "art.codInterno", "T5" + key.substring(1), "art.ean", ""));
        assertEquals("OK", run("Trabajo_insertCartelTrabajo", pageForm("Trabajo_insertCartelTrabajo",
                "trabajo.descripcion", "Reuse" + key, "trabajo.prioridad", "1", "plantilla.tipo", "Frescos", "plantilla.tamano", "A4")));
        // The post matches the sign already stored, so the action succeeds but reports that it
        // exists.
        assertEquals("El Cartel ya Existe", get("msg"));
        assertEquals(rows, Db.value("SELECT COUNT(*) FROM CARTEL"));
        // The session still holds only the first sign, equal to the stored one; List.of needs Java
        // 9 or later.
        assertEquals(List.of(stored), session.get("Carteles"));
    }

    @Test
    public void aCartelNeedsANewDescriptionAndAKnownPlantilla() throws Exception {
        buildJob("Dup" + key);
        // A description equal to a stored trabajo's full name is refused as an action error.
        assertEquals("KO", addCartel("Dup" + key + " PGC A4", 4, "1", "PGC", "A4"));
        assertTrue(((ActionSupport) action).getActionErrors().contains("La descripcion del Trabajo Ya Existe."));
        // A PGC A3 pair is refused too, and the session list is left empty, so creation has
        // nothing to build.
        assertEquals("KO", addCartel("New" + key, 4, "1", "PGC", "A3"));
        assertEquals(0, ((List<?>) session.get("Carteles")).size());
        assertEquals("KO", run("Trabajo_createTrabajo"));
        assertEquals("La lista de carteles esta vacia.", get("msg"));
    }

    @Test
    public void theTrabajosScreenUpdatesAndDeletesAJob() throws Exception {
        Integer id = buildJob("Edit" + key)[0];
        // Selecting loads the trabajo with its signs, and the PGC A4 trabajo has a single sign.
        assertEquals("OK", run("Trabajos_selectTrabajo", "trabajo.idTrabajo", id.toString()));
        assertEquals(1, ((Trabajo) get("trabajo")).getCarteles().size());
        // Renaming it to the other trabajo's name is refused.
        assertEquals("KO", run("Trabajos_updateTrabajo", "trabajo.idTrabajo", id.toString(),
                "trabajo.descripcion", "Edit" + key + " Frescos Display", "trabajo.prioridad", "7", "trabajo.fechaCreacion", "2020-01-31"));
        // Keeping its own name succeeds, and the sign link must survive the update.
        assertEquals("OK", run("Trabajos_updateTrabajo", "trabajo.idTrabajo", id.toString(),
                "trabajo.descripcion", "Edit" + key + " PGC A4", "trabajo.prioridad", "7", "trabajo.fechaCreacion", "2020-01-31"));
        assertEquals(1L, Db.value("SELECT COUNT(*) FROM CARTELES WHERE idTrabajo = ?", id));
        // Searches by prioridad 7 and the date just set, and exactly one trabajo is expected to
        // match.
        assertEquals("OK", run("Trabajos_selectByExampleTrabajo", "trabajo.idTrabajo", "", "trabajo.prioridad", "7",
                "trabajo.fechaCreacion", "2020-01-31"));
        assertEquals(1, ((List<?>) get("listTrabajo")).size());
        assertEquals("OK", run("Trabajos_deleteTrabajo", "trabajo.idTrabajo", id.toString()));
        assertEquals(null, idTrabajo("Edit" + key + " PGC A4"));
        // Printed after the delete; the only check is that Dialogs collected no PDF creation error
        // for this print.
        assertEquals("OK", run("Trabajos_printTrabajos", "trabajo.idTrabajo", "", "trabajo.prioridad", "7",
                "trabajo.fechaCreacion", "2020-01-31"));
        assertFalse(Dialogs.texts().toString(), Dialogs.texts().contains("Error al Crear el Fichero PDF."));
    }

    @Test
    public void theShopPrintsAndRefusesItsJobs() throws Exception {
        Integer[] ids = buildJob("Shop" + key);
        Integer pgc = ids[0];
        Integer frescos = ids[1];
        loginAs("userU");
        // userU's pending screen must list both new trabajos.
        assertEquals("PANTALLA", run("Pendientes_screenSelectTrabajosNoImpresos"));
        List<Trabajo> pending = (List<Trabajo>) get("listTrabajo");
        assertTrue(pending.stream().anyMatch(t -> t.getIdTrabajo().equals(pgc)));
        assertTrue(pending.stream().anyMatch(t -> t.getIdTrabajo().equals(frescos)));

        assertEquals("OK", run("Pendientes_printTrabajoNoImpreso", "trabajo.idTrabajo", pgc.toString()));
        String text = pdfText();
        assertTrue(text, text.contains("Art1" + key + "\nLinea dos") && text.contains("\n235\n"));
        assertEquals("I", Db.value("SELECT estado FROM ESTADOTRABAJO WHERE idTrabajo = ? AND idUsuario = 3", pgc));

        // Refusing moves the Frescos trabajo to the refused list, from which it can still be
        // printed.
        assertEquals("OK", run("Pendientes_refuseTrabajo", "trabajo.idTrabajo", frescos.toString()));
        assertEquals("PANTALLA", run("Rechazados_screenSelectTrabajosRechazados"));
        assertTrue(((List<Trabajo>) get("listTrabajo")).stream().anyMatch(t -> t.getIdTrabajo().equals(frescos)));
        assertEquals("OK", run("Rechazados_printTrabajoRechazado", "trabajo.idTrabajo", frescos.toString()));
        text = pdfText();
        assertTrue(text, text.contains("Art2" + key + "\nLinea dos") && text.contains("\n1050\n"));
        assertEquals("I", Db.value("SELECT estado FROM ESTADOTRABAJO WHERE idTrabajo = ? AND idUsuario = 3", frescos));
        // A single state row remains after the refusal and the print.
        assertEquals(1L, Db.value("SELECT COUNT(*) FROM ESTADOTRABAJO WHERE idTrabajo = ?", frescos));
        loginAs("userR");
        // Once printed, the PGC A4 trabajo can't be deleted by userR and keeps its sign.
        assertEquals("KO", run("Trabajos_deleteTrabajo", "trabajo.idTrabajo", pgc.toString()));
        assertEquals(1L, Db.value("SELECT COUNT(*) FROM CARTELES WHERE idTrabajo = ?", pgc));
    }

    @Test
    public void aJobPrintsOnlyFromTheListItIsIn() throws Exception {
        Integer pgc = buildJob("List" + key)[0];
        loginAs("userU");
        // The job was never printed, so printing it from the printed list fails and writes no
        // state row.
        assertEquals("KO", run("Impresos_printTrabajoImpreso", "trabajo.idTrabajo", pgc.toString()));
        assertEquals("El Trabajo no Esta en la Lista de Disponibles.", get("msg"));
        assertEquals(null, Db.value("SELECT estado FROM ESTADOTRABAJO WHERE idTrabajo = ?", pgc));
        // An id no trabajo has gives the not-found message.
        assertEquals("KO", run("Pendientes_refuseTrabajo", "trabajo.idTrabajo", "-1"));
        assertEquals("El Trabajo no Existe.", get("msg"));
    }

    private String pdfText() throws Exception {
        // Reads the fixed temp.pdf under the working directory, through which the shop prints are
        // checked.
        PdfReader reader = new PdfReader(System.getProperty("user.dir") + File.separator + "carteleriaTemp" + File.separator + "temp.pdf");
        StringBuilder sb = new StringBuilder();
        // Joins the text of all pages, each followed by a newline.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            sb.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        }
        reader.close();
        return sb.toString();
    }
}
