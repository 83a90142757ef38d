/*
 * Runs each Departamento action through StrutsTest.run and checks the returned result string, the
 * values the action exposes through get, and the DEPARTAMENTO rows read back with Db.value. Every
 * test first inserts its own row through id(), keyed by a code built from the clock for this test
 * instance, so tests don't read each other's rows. The list and print checks still count on rows
 * other tests or seed data left, and on the carteleriaTemp folder.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import model.entities.Departamento;

import org.junit.Test;

import support.Db;
import support.StrutsTest;

public class DepartamentoControllerTest extends StrutsTest {

    /** Four characters, the width of codigoDepartamento. */
    private final String n = Long.toString(46656 + System.nanoTime() % 1632960, 36);
    /**
     * When the remainder isn't negative, the sum behind n runs from 46656 to 1679615, which base
     * 36 writes as 1000 to zzzz, so the text has four digits; the code reuses it, and the name
     * puts Dep in front of it.
     */
    private final String code = n;

    /**
     * Inserts a departamento through the action and returns the id the database gave it, found
     * again by code; each test calls it once, since the code is its only key.
     */
    private Object id() throws Exception {
        assertEquals("OK", run("Departamento_insertDepartamento", "departamento", "Dep" + n, "codigoDepartamento", code));
        return Db.value("SELECT idDepartamento FROM DEPARTAMENTO WHERE codigoDepartamento = ?", code);
    }

    @Test
    public void insertStoresTheDepartamento() throws Exception {
        assertEquals("Dep" + n, Db.value("SELECT departamento FROM DEPARTAMENTO WHERE idDepartamento = ?", id()));
    }

    @Test
    public void selectByCodigoFindsOnlyAnExistingCode() throws Exception {
        Object id = id();
        // The option text picks the lookup by code; idDepartamento is posted empty so the code
        // alone decides.
        assertEquals("OK", run("Departamento_selectDepartamento", "option", "Buscar por CodigoDepartamento", "idDepartamento", "", "codigoDepartamento", code));
        assertEquals(id, ((Departamento) get("departamento")).getIdDepartamento());
        // A leading "?" can't appear in a base-36 code, so this code was never inserted and the
        // lookup must fail with the message below.
        assertEquals("KO", run("Departamento_selectDepartamento", "option", "Buscar por CodigoDepartamento", "idDepartamento", "", "codigoDepartamento", "?" + n));
        assertEquals("La Departamento no Existe.", get("msg"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void byExampleFiltersAndEmptyExampleListsAll() throws Exception {
        Object id = id();
        assertEquals("OK", run("Departamento_selectByExampleDepartamento", "departamento", "Dep" + n));
        assertEquals(id, ((List<Departamento>) get("listDepartamento")).get(0).getIdDepartamento());
        // An empty example applies no filter; the size check then needs at least three
        // departamentos besides this test's own.
        assertEquals("OK", run("Departamento_selectByExampleDepartamento", "departamento", ""));
        assertTrue(((List<Departamento>) get("listDepartamento")).size() > 3);
    }

    @Test
    public void updateWritesTheDepartamento() throws Exception {
        Object id = id();
        assertEquals("OK", run("Departamento_updateDepartamento", "idDepartamento", id.toString(), "departamento", "Otro" + n, "codigoDepartamento", code));
        assertEquals("Otro" + n, Db.value("SELECT departamento FROM DEPARTAMENTO WHERE idDepartamento = ?", id));
    }

    @Test
    public void deleteRemovesTheDepartamento() throws Exception {
        Object id = id();
        assertEquals("OK", run("Departamento_deleteDepartamento", "idDepartamento", id.toString()));
        assertNull(Db.value("SELECT codigoDepartamento FROM DEPARTAMENTO WHERE idDepartamento = ?", id));
    }

    @Test
    public void eachPrintWritesAPdf() throws Exception {
        Object id = id();
        File dir = new File("carteleriaTemp");
        // The folder may not exist before the first print; its file count is the baseline the
        // three prints add to.
        int before = dir.exists() ? dir.list().length : 0;
        assertEquals("OK", run("Departamento_printDepartamento", "idDepartamento", id.toString(), "codigoDepartamento", code));
        // The pause moves each print into a later millisecond, so files named after the clock, as
        // CatalogoCase.print reads them, don't share a name and the count can rise by exactly
        // three.
        Thread.sleep(2);
        assertEquals("OK", run("Departamento_printDepartamentos", "departamento", "Dep" + n));
        Thread.sleep(2);
        assertEquals("OK", run("Departamento_printAllDepartamentos"));
        assertEquals(before + 3, dir.list().length);
    }
}
