/*
 * Tests the Plantilla actions on top of CatalogoCase, which logs in as userA before each test and
 * reads back printed PDFs. insert() adds a plantilla of a random tipo in size A3 and returns its
 * id as text. The tests then check that a tipo and tamano pair can't be stored twice, that both
 * search options find it, that update and delete reach the PLANTILLA table, and what the printed
 * PDFs contain.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import model.entities.Plantilla;

import org.junit.Test;

import support.Db;

public class PlantillaControllerTest extends CatalogoCase {

    /**
     * A number from 10000 to 99999 behind T, drawn per test instance; a tipo already stored in A3
     * would make insert() fail, as the duplicate test shows.
     */
    private final String tipo = "T" + (10000 + (int) (Math.random() * 90000));

    private String insert() throws Exception {
        assertEquals("OK", run("Plantilla_insertPlantilla", "tipo", tipo, "tamano", "A3"));
        return Db.value("SELECT idPlantilla FROM PLANTILLA WHERE tipo = ?", tipo).toString();
    }

    @Test
    public void anExistingPairIsRefusedAndBothSearchesFindIt() throws Exception {
        String id = insert();
        // The same tipo and tamano again is refused with exactly one field error, and the count
        // stays at one row.
        assertEquals("KO", run("Plantilla_insertPlantilla", "tipo", tipo, "tamano", "A3"));
        assertEquals(Arrays.asList("La Plantilla Ya Existe."), ((PlantillaController) action).getFieldErrors().get(""));
        assertEquals(1L, Db.value("SELECT COUNT(*) FROM PLANTILLA WHERE tipo = ?", tipo));
        // This option finds by the tipo and tamano pair, with the id left empty.
        assertEquals("OK", run("Plantilla_selectPlantilla", "option", "Buscar Tipo/Tamaño", "idPlantilla", "",
                "tipo", tipo, "tamano", "A3"));
        assertEquals(id, ((Plantilla) get("plantilla")).getIdPlantilla().toString());
        assertEquals("OK", run("Plantilla_selectPlantilla", "option", "Buscar por ID", "idPlantilla", id,
                "tipo", "", "tamano", ""));
        assertEquals(tipo, ((Plantilla) get("plantilla")).getTipo());
        // A search by id with no id fails.
        assertEquals("KO", run("Plantilla_selectPlantilla", "option", "Buscar por ID", "idPlantilla", "",
                "tipo", "", "tamano", ""));
    }

    @Test
    public void byExampleFiltersAndAllEmptyListsAll() throws Exception {
        insert();
        assertEquals("OK", run("Plantilla_selectByExamplePlantilla", "tipo", tipo, "tamano", ""));
        assertEquals(1, ((List<?>) get("listPlantilla")).size());
        // Both fields empty still succeed and list everything, reported through the plural
        // message.
        assertEquals("OK", run("Plantilla_selectByExamplePlantilla", "tipo", "", "tamano", ""));
        assertEquals("Los Plantillas se ha Seleccionado Correctamente.", get("msg"));
    }

    @Test
    public void updateAndDelete() throws Exception {
        String id = insert();
        assertEquals("OK", run("Plantilla_updatePlantilla", "idPlantilla", id, "tipo", tipo, "tamano", "A5"));
        assertEquals("A5", Db.value("SELECT tamano FROM PLANTILLA WHERE idPlantilla = ?", id));
        assertEquals("OK", run("Plantilla_deletePlantilla", "idPlantilla", id));
        assertNull(Db.value("SELECT tamano FROM PLANTILLA WHERE idPlantilla = ?", id));
    }

    @Test
    public void printsWriteThePdfOfTheRows() throws Exception {
        String id = insert();
        // print() returns the first page's text, where rows appear as field=value pairs, so the
        // tipo and the id can be matched directly; an empty string fails the check.
        assertTrue(print("Plantilla_printPlantilla", "idPlantilla", id, "tipo", tipo, "tamano", "A3").contains("tipo=" + tipo));
        assertTrue(print("Plantilla_printPlantillas", "tipo", tipo, "tamano", "").contains("idPlantilla=" + id));
        // Relies on a Frescos A4 plantilla already being in the table.
        assertTrue(print("Plantilla_printAllPlantillas").contains("tipo=Frescos, tamano=A4"));
    }
}
