/*
 * Exercises the Documento actions end to end: each test inserts a documento of tipo PAS under a
 * number unique to the test instance through id(), drives one action with run, and checks the
 * result string, the exposed values or the DOCUMENTO table. A validation failure is read from the
 * controller's field errors under the empty key. The print test counts the files in carteleriaTemp
 * before and after three prints.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import model.entities.Documento;

import org.junit.Test;

import support.Db;
import support.StrutsTest;

public class DocumentoControllerTest extends StrutsTest {

    /**
     * The number comes from the clock per test instance, so each test inserts a number that no
     * earlier row should hold.
     */
    private final String n = "D" + System.nanoTime() % 10000000;

    /**
     * Inserts a documento of tipo PAS and returns its generated id, looked up by the number.
     */
    private Object id() throws Exception {
        assertEquals("OK", run("Documento_insertDocumento", "numeroDocumento", n, "tipoDocumento", "PAS"));
        return Db.value("SELECT idDocumento FROM DOCUMENTO WHERE numeroDocumento = ?", n);
    }

    @Test
    public void insertStoresTheDocumento() throws Exception {
        id();
        assertEquals("PAS", Db.value("SELECT tipoDocumento FROM DOCUMENTO WHERE numeroDocumento = ?", n));
    }

    @Test
    public void selectByIdentificacionNeedsTheNumber() throws Exception {
        Object id = id();
        // With this option the lookup goes by number; tipoDocumento is posted empty and the row is
        // still found.
        assertEquals("OK", run("Documento_selectDocumento", "option", "Buscar por Identificacion", "idDocumento", "",
                "numeroDocumento", n, "tipoDocumento", ""));
        assertEquals(id, ((Documento) get("documento")).getIdDocumento());
        // An empty number is a validation failure, not a miss: the action answers KO and records
        // the message under the field key "".
        assertEquals("KO", run("Documento_selectDocumento", "option", "Buscar por Identificacion", "idDocumento", "",
                "numeroDocumento", "", "tipoDocumento", ""));
        assertTrue(((DocumentoController) action).getFieldErrors().get("").contains("Introduzca la NumeroDocumento"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void byExampleFiltersAndEmptyExampleListsAll() throws Exception {
        Object id = id();
        assertEquals("OK", run("Documento_selectByExampleDocumento", "numeroDocumento", n, "tipoDocumento", ""));
        assertEquals(id, ((List<Documento>) get("listDocumento")).get(0).getIdDocumento());
        // Both fields empty list every documento; more than one is expected, so the table needs a
        // row besides this test's.
        assertEquals("OK", run("Documento_selectByExampleDocumento", "numeroDocumento", "", "tipoDocumento", ""));
        assertTrue(((List<Documento>) get("listDocumento")).size() > 1);
    }

    @Test
    public void updateWritesTheDocumento() throws Exception {
        Object id = id();
        // Same number with a new tipo, so only the tipo column is checked as changed.
        assertEquals("OK", run("Documento_updateDocumento", "idDocumento", id.toString(), "numeroDocumento", n, "tipoDocumento", "NIE"));
        assertEquals("NIE", Db.value("SELECT tipoDocumento FROM DOCUMENTO WHERE idDocumento = ?", id));
    }

    @Test
    public void deleteRemovesTheDocumento() throws Exception {
        Object id = id();
        assertEquals("OK", run("Documento_deleteDocumento", "idDocumento", id.toString()));
        assertNull(Db.value("SELECT numeroDocumento FROM DOCUMENTO WHERE idDocumento = ?", id));
    }

    @Test
    public void eachPrintWritesAPdf() throws Exception {
        Object id = id();
        File dir = new File("carteleriaTemp");
        int before = dir.exists() ? dir.list().length : 0;
        assertEquals("OK", run("Documento_printDocumento", "idDocumento", id.toString(), "numeroDocumento", n));
        // The pauses put the prints in different milliseconds so their files stay distinct and the
        // folder grows by three.
        Thread.sleep(2);
        assertEquals("OK", run("Documento_printDocumentos", "numeroDocumento", "", "tipoDocumento", "PAS"));
        Thread.sleep(2);
        assertEquals("OK", run("Documento_printAllDocumentos"));
        assertEquals(before + 3, dir.list().length);
    }
}
