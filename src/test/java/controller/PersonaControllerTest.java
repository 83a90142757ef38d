/*
 * Drives the Persona actions, whose form nests the documento under documento.* parameters.
 * insert() posts a persona whose document number, phone and email are the same text, and id()
 * finds it again by the phone "P" + n, so only the row inserted with that number is seen. The
 * tests check the action result, the exposed persona or list, and PERSONA joined to DOCUMENTO,
 * including that deleting a persona also removes its documento.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.List;

import model.entities.Persona;

import org.junit.Test;

import support.Db;
import support.StrutsTest;

public class PersonaControllerTest extends StrutsTest {

    /**
     * Up to seven digits from the clock; every name, number, phone and email the test writes
     * carries them.
     */
    private final String n = Long.toString(System.nanoTime() % 10000000);

    /**
     * Returns the action's result instead of asserting it; doc doubles as telefono and email,
     * which the lookups below rely on.
     */
    private String insert(String doc, String tipo) throws Exception {
        return run("Persona_insertPersona", "documento.numeroDocumento", doc, "documento.tipoDocumento", tipo, "nombre", "N" + n,
                "apellido1", "A", "apellido2", "B", "idioma", "Español", "telefono", doc, "email", doc);
    }

    /**
     * Null when no persona has the phone "P" + n, which the delete test uses to show the row is
     * gone.
     */
    private Object id() throws Exception {
        return Db.value("SELECT idPersona FROM PERSONA WHERE telefono = ?", "P" + n);
    }

    @Test
    public void insertStoresThePersonaWithItsDocumento() throws Exception {
        assertEquals("OK", insert("P" + n, "NIE"));
        // Joins through PERSONA.idDocumento, so this checks that the documento row was created and
        // linked, not only the persona.
        assertEquals("NIE", Db.value("SELECT d.tipoDocumento FROM PERSONA p JOIN DOCUMENTO d ON d.idDocumento = p.idDocumento"
                + " WHERE p.idPersona = ?", id()));
        assertEquals("Español", Db.value("SELECT idioma FROM PERSONA WHERE idPersona = ?", id()));
    }

    @Test
    public void selectFindsByDocumentoAndByEmail() throws Exception {
        insert("P" + n, "NIF");
        assertEquals("OK", run("Persona_selectPersona", "option", "Buscar por Documento", "documento.numeroDocumento", "P" + n));
        assertEquals(id(), ((Persona) get("persona")).getIdPersona());
        // The email search posts an empty idPersona; the email equals the document number given at
        // insert.
        assertEquals("OK", run("Persona_selectPersona", "option", "Buscar por Email", "idPersona", "", "email", "P" + n));
        assertEquals(id(), ((Persona) get("persona")).getIdPersona());
        // No persona was inserted with a Q number in this test, so the lookup fails.
        assertEquals("KO", run("Persona_selectPersona", "option", "Buscar por Documento", "documento.numeroDocumento", "Q" + n));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void byExampleKeepsOnlyTheTipoDeDocumentoAsked() throws Exception {
        // Two personas share the name N + n but differ in tipo: NIF for the P number, CIF for the
        // Q number.
        insert("P" + n, "NIF");
        insert("Q" + n, "CIF");
        String[] example = { "documento.tipoDocumento", "CIF", "nombre", "N" + n, "apellido1", "", "apellido2", "", "idioma", "" };
        assertEquals("OK", run("Persona_selectByExamplePersona", example));
        List<Persona> list = (List<Persona>) get("listPersona");
        assertEquals(1, list.size());
        assertEquals("Q" + n, list.get(0).getDocumento().getNumeroDocumento());
        // Blanking the tipo widens the same name filter to both personas.
        example[1] = "";
        assertEquals("OK", run("Persona_selectByExamplePersona", example));
        assertEquals(2, ((List<Persona>) get("listPersona")).size());
    }

    @Test
    public void updateWritesThePersona() throws Exception {
        insert("P" + n, "NIF");
        assertEquals("OK", run("Persona_updatePersona", "idPersona", id().toString(), "nombre", "M" + n, "apellido1", "A",
                "apellido2", "B", "idioma", "Ingles", "telefono", "P" + n, "email", "P" + n));
        assertEquals("M" + n, Db.value("SELECT nombre FROM PERSONA WHERE idPersona = ?", id()));
    }

    @Test
    public void deleteTakesTheDocumentoToo() throws Exception {
        insert("P" + n, "NIF");
        Object doc = Db.value("SELECT idDocumento FROM PERSONA WHERE idPersona = ?", id());
        // The documento id is sent along, and the documento row is checked gone as well.
        assertEquals("OK", run("Persona_deletePersona", "idPersona", id().toString(), "documento.idDocumento", doc.toString()));
        assertNull(id());
        assertNull(Db.value("SELECT numeroDocumento FROM DOCUMENTO WHERE idDocumento = ?", doc));
    }

    @Test
    public void eachPrintWritesAPdf() throws Exception {
        insert("P" + n, "NIF");
        File dir = new File("carteleriaTemp");
        int before = dir.exists() ? dir.list().length : 0;
        assertEquals("OK", run("Persona_printPersona", "idPersona", id().toString(), "nombre", "N" + n));
        Thread.sleep(2);
        // Filters by tipo NIF with every other field blank.
        assertEquals("OK", run("Persona_printPersonas", "documento.tipoDocumento", "NIF", "nombre", "", "apellido1", "", "apellido2", "", "idioma", ""));
        Thread.sleep(2);
        assertEquals("OK", run("Persona_printAllPersonas"));
        assertEquals(before + 3, dir.list().length);
    }
}
