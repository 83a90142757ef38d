/*
 * Walks incidents through three roles: open() logs in and inserts an incident whose asunto is
 * unique to the test instance, then the user, Responsable and Administrador actions list, search,
 * answer, close, print and delete it. Each check reads the action's result, its exposed list or
 * message, or the INCIDENCIA row by id. loginAs switches the session between steps, so the order
 * of calls inside a test matters: the logged-in user decides which incidents a search or selection
 * reaches.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import model.entities.Incidencia;
import support.Db;
import support.StrutsTest;

public class IncidenciaControllerTest extends StrutsTest {

    /**
     * The clock makes the subject unique to this test instance; open() and the searches find rows
     * by it.
     */
    private final String asunto = "t" + System.nanoTime();

    /**
     * Logs in, opens an incident toward dest and destino, and returns its id as text; since the
     * subject is fixed per instance, a test calls it once so the lookup meets a single row.
     */
    private String open(String login, String dest, String destino) throws Exception {
        loginAs(login);
        assertEquals("OK", run("Incidencia_insertIncidencia", "dest", dest, "destino", destino,
                "asunto", asunto, "incidencia", "No imprime"));
        return Db.value("SELECT idIncidencia FROM INCIDENCIA WHERE asunto = ?", asunto).toString();
    }

    /**
     * Collects the subjects of the listIncidencia the last action exposed, so a test can ask
     * whether its own incident is listed.
     */
    private List<String> asuntos() throws Exception {
        List<String> list = new ArrayList<String>();
        for (Object i : (List<?>) get("listIncidencia")) {
            list.add(((Incidencia) i).getAsunto());
        }
        return list;
    }

    /**
     * Posts a search form with every field present: estado, origen and both dates empty, dest and
     * destino for the destination side, ori for the origin side, and a subject.
     */
    private String example(String action, String dest, String destino, String ori, String asunto) throws Exception {
        return run(action, "estado", "", "dest", dest, "destino", destino, "ori", ori,
                "origen", "", "asunto", asunto, "dataApertura", "", "dataCierre", "");
    }

    @Test
    public void aShopUserOpensAnIncidentToResponsable() throws Exception {
        String id = open("userU", "Responsable", "");
        assertEquals("3", Db.value("SELECT origen FROM INCIDENCIA WHERE idIncidencia = ?", id));
        assertEquals("R", Db.value("SELECT destino FROM INCIDENCIA WHERE idIncidencia = ?", id));
        assertEquals("A", Db.value("SELECT estado FROM INCIDENCIA WHERE idIncidencia = ?", id));
    }

    @Test
    public void anUnknownDestinationAndNoSubjectOpenNothing() throws Exception {
        loginAs("userU");
        // Two faults at once, an unknown login as destination and an empty subject, and both
        // messages must be reported together.
        assertEquals("KO", run("Incidencia_insertIncidencia", "dest", "Usuario", "destino", "nadie" + asunto,
                "asunto", "", "incidencia", asunto));
        List<String> errors = ((IncidenciaController) action).getFieldErrors().get("");
        assertTrue(errors.contains("El usuario Destino no Existe."));
        assertTrue(errors.contains("El campo Asunto es Obligatorio."));
        // The subject is empty here, so the unique text sits in incidencia to prove that no row
        // was stored.
        assertNull(Db.value("SELECT idIncidencia FROM INCIDENCIA WHERE incidencia = ?", asunto));
    }

    @Test
    public void responsableFindsAnswersAndClosesItsIncident() throws Exception {
        String id = open("userU", "Responsable", "");
        loginAs("userR");
        assertEquals("OK", run("IncidenciaResp_selectRespIncidencias", "option", "Destino"));
        assertTrue(asuntos().contains(asunto));
        assertEquals("OK", run("IncidenciaResp_selectRespIncidencia", "idIncidencia", id));
        // The stored opening date is sent back unchanged, as the form would post it.
        String apertura = Db.value("SELECT dataApertura FROM INCIDENCIA WHERE idIncidencia = ?", id).toString();
        // Pairs of name and value: index 11 holds the estado value and the last index the
        // respuesta value, the two entries changed below.
        String[] form = {"idIncidencia", id, "origen", "3", "destino", "R", "asunto", asunto,
                "incidencia", "No imprime", "estado", "A", "dataApertura", apertura, "respuesta", "Arreglado"};
        assertEquals("OK", run("IncidenciaResp_closeIncidencia", form));
        assertEquals("C", Db.value("SELECT estado FROM INCIDENCIA WHERE idIncidencia = ?", id));
        assertEquals("Arreglado", Db.value("SELECT respuesta FROM INCIDENCIA WHERE idIncidencia = ?", id));
        // The database evaluates the comparison to 1 when true; reading it as Number accepts
        // whichever integer type the driver returns.
        assertEquals(1L, ((Number) Db.value("SELECT dataCierre >= dataApertura FROM INCIDENCIA WHERE idIncidencia = ?", id)).longValue());

        // A blank answer can't close the incident.
        form[form.length - 1] = "";
        assertEquals("KO", run("IncidenciaResp_closeIncidencia", form));
        form[form.length - 1] = "Otra vez";
        // An incident already in estado C can't be closed again, and the stored answer stays
        // Arreglado.
        form[11] = "C";
        assertEquals("KO", run("IncidenciaResp_closeIncidencia", form));
        assertEquals("Arreglado", Db.value("SELECT respuesta FROM INCIDENCIA WHERE idIncidencia = ?", id));
    }

    @Test
    public void searchesKeepToTheLoggedInUsersSide() throws Exception {
        String id = open("userU", "Responsable", "");
        // Three foreign rows given as origen, destino and suffix: 999 to R, R to 3, and 3 to A;
        // each one tests a side of the visibility checks below.
        for (String[] row : new String[][] {{"999", "R", "x"}, {"R", "3", "y"}, {"3", "A", "z"}}) {
            Db.execute("INSERT INTO INCIDENCIA (origen, destino, asunto, incidencia, estado, dataApertura) "
                    + "VALUES (?, ?, ?, 'otra', 'A', CURDATE())", row[0], row[1], asunto + row[2]);
        }
        assertEquals("OK", run("IncidenciaUser_selectUserIncidencias", "option", "Origen"));
        assertTrue(asuntos().contains(asunto));
        assertEquals("OK", example("IncidenciaUser_selectByExampleUserIncidencia", "Responsable", "", "", asunto));
        // The x row goes to R but comes from another origen, so userU's search toward Responsable
        // finds nothing.
        assertEquals("KO", example("IncidenciaUser_selectByExampleUserIncidencia", "Responsable", "", "", asunto + "x"));
        // Searched from the origin side, the y row from R to 3 is visible to userU.
        assertEquals("OK", example("IncidenciaUser_selectByExampleUserIncidencia", "", "", "Responsable", asunto + "y"));
        assertEquals("OK", run("IncidenciaUser_selectUserIncidencia", "idIncidencia", id));
        String ajena = Db.value("SELECT idIncidencia FROM INCIDENCIA WHERE asunto = ?", asunto + "x").toString();
        // Opening the x row by id is refused with the message below.
        assertEquals("KO", run("IncidenciaUser_selectUserIncidencia", "idIncidencia", ajena));
        assertEquals("Esta incidencia no esta Relacionada con Usted.", get("msg"));

        loginAs("userR");
        // The z row runs between 3 and A and doesn't involve R, so Responsable's search finds
        // nothing.
        assertEquals("KO", example("IncidenciaResp_selectByExampleRespIncidencia", "Administrador", "", "", asunto + "z"));
    }

    @Test
    public void administratorListsSearchesPrintsAndDeletes() throws Exception {
        // From userA to userU the row stores origen "A" and destino "3", the same value userU's
        // own incidents carry as origen.
        String id = open("userA", "Usuario", "userU");
        assertEquals("A", Db.value("SELECT origen FROM INCIDENCIA WHERE idIncidencia = ?", id));
        assertEquals("3", Db.value("SELECT destino FROM INCIDENCIA WHERE idIncidencia = ?", id));
        assertEquals("OK", run("IncidenciaAdm_selectAllIncidencia"));
        assertTrue(asuntos().contains(asunto));
        assertEquals("OK", run("IncidenciaAdm_selectAdmIncidencia", "option", "Origen"));
        assertTrue(asuntos().contains(asunto));
        assertEquals("OK", example("IncidenciaAdm_selectByExampleIncidencia", "Usuario", "userU", "Administrador", asunto));
        // A search with every field empty is refused rather than listing everything.
        assertEquals("KO", example("IncidenciaAdm_selectByExampleIncidencia", "", "", "", ""));
        assertEquals("Todos los Campos estan Vacios.", get("msg"));

        // The folder is resolved under the working directory, where the relative carteleriaTemp
        // paths of the other tests also point.
        File temp = new File(System.getProperty("user.dir"), "carteleriaTemp");
        int pdfs = temp.exists() ? temp.list().length : 0;
        assertEquals("OK", run("IncidenciaAdm_printAllIncidencias"));
        assertEquals(pdfs + 1, temp.list().length);

        assertEquals("OK", run("IncidenciaAdm_selectIncidencia", "idIncidencia", id));
        assertEquals("OK", run("IncidenciaAdm_deleteIncidencia", "idIncidencia", id));
        assertNull(Db.value("SELECT idIncidencia FROM INCIDENCIA WHERE idIncidencia = ?", id));
        // After deletion, selecting the same id fails.
        assertEquals("KO", run("IncidenciaAdm_selectIncidencia", "idIncidencia", id));
    }
}
