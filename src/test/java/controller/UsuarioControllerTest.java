/*
 * Drives the user actions through Struts, from registration and lookup to update, lock, password
 * reset, delete and PDF printing, and checks their results against the TFC tables. Each test first
 * builds its own rows with persona() and insert(), or with user(), which calls both. The rows
 * carry the suffix n, so tests do not collide. After an action runs, the test reads its result
 * string and its properties through run() and get(), and reads the stored rows through Db.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import model.entities.Usuario;

import org.junit.Test;

import support.Db;
import support.StrutsTest;

public class UsuarioControllerTest extends StrutsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own suffix of up to seven
     * digits. For example, a nanoTime of 123456789012 gives 6789012, so the documento is
     * "U6789012" and the phone is "t6789012".
     */
    private final String n = Long.toString(System.nanoTime() % 10000000);

    /** A documento and its persona, as a user's registration needs them. */
    private void persona() throws Exception {
        Db.execute("INSERT INTO DOCUMENTO (numeroDocumento, tipoDocumento) VALUES (?, 'NIF')", "U" + n);
        Db.execute("INSERT INTO PERSONA (idDocumento, nombre, apellido1, apellido2, idioma, telefono, email)"
                + " SELECT idDocumento, 'N', 'A', 'B', 'Ingles', ?, ? FROM DOCUMENTO WHERE numeroDocumento = ?", "T" + n, "e" + n, "U" + n);
    }

    /**
     * Sends the full registration form to the named action, with the documento, login and contact
     * values built from n. Only the phone varies, so the same form serves both the failing and the
     * successful insert.
     */
    private String insert(String action, String telefono) throws Exception {
        return run(action, "persona.documento.numeroDocumento", "U" + n, "departamento.codigoDepartamento", "S001",
                "login.usuario", "u" + n, "login.password", "pw", "tipoUsuario", "U", "emailUsuario", "m" + n, "telefonoUsuario", telefono);
    }

    /**
     * Finds the user by the phone that insert() stores. It returns null once no such row exists,
     * and deleteTakesTheLoginToo relies on that.
     */
    private Object id() throws Exception {
        return Db.value("SELECT idUsuario FROM USUARIO WHERE telefonoUsuario = ?", "t" + n);
    }

    private void user() throws Exception {
        persona();
        assertEquals("OK", insert("Usuario_insertUsuario", "t" + n));
    }

    @Test
    public void insertChecksTheFormThenStoresAnActiveUser() throws Exception {
        persona();
        // An empty phone must be refused before anything is stored.
        assertEquals("KO", insert("Usuario_insertUsuario", ""));
        assertTrue(((UsuarioController) action).getFieldErrors().get("").contains("El campo Telefono es Obligatorio"));
        // The documento "X"+n was never inserted, so the action must report that the documento is
        // missing.
        assertEquals("KO", run("Usuario_insertUsuario", "persona.documento.numeroDocumento", "X" + n, "departamento.codigoDepartamento", "S001",
                "login.usuario", "u" + n, "login.password", "pw", "tipoUsuario", "U", "emailUsuario", "m" + n, "telefonoUsuario", "t" + n));
        assertEquals("El Documento no Existe.", ((UsuarioController) action).getFieldErrors().get("").get(0));
        // The same form now succeeds. A new user starts in state A, and department code S001 must
        // resolve to idDepartamento 2.
        assertEquals("OK", insert("Usuario_insertUsuario", "t" + n));
        assertEquals("A", Db.value("SELECT estadoEnSistema FROM USUARIO WHERE idUsuario = ?", id()));
        assertEquals(2, Db.value("SELECT idDepartamento FROM USUARIO WHERE idUsuario = ?", id()));
    }

    @Test
    public void aRegisteredUserLogsIn() throws Exception {
        persona();
        // Registration goes through a second action with the same form. A successful login returns
        // the user type as its result, here U.
        assertEquals("OK", insert("Registro_registerUsuario", "t" + n));
        assertEquals("U", run("login", "usuario", "u" + n, "password", "pw"));
    }

    @Test
    public void selectFindsByLoginAndByTelefono() throws Exception {
        user();
        assertEquals("OK", run("Usuario_selectUsuario", "option", "Buscar por Usuario", "login.usuario", "u" + n));
        assertEquals(id(), ((Usuario) get("usuario")).getIdUsuario());
        // The idUsuario field is sent empty, so only the phone can select the row.
        assertEquals("OK", run("Usuario_selectUsuario", "option", "Buscar por Telefono", "idUsuario", "", "telefonoUsuario", "t" + n));
        assertEquals("m" + n, ((Usuario) get("usuario")).getEmailUsuario());
        // An unknown login name yields KO rather than an empty user.
        assertEquals("KO", run("Usuario_selectUsuario", "option", "Buscar por Usuario", "login.usuario", "nadie" + n));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void byExampleFiltersAndEmptyExampleListsAll() throws Exception {
        user();
        // The state is changed directly in the table, so the filter has a B row to find.
        Db.execute("UPDATE USUARIO SET estadoEnSistema = 'B' WHERE telefonoUsuario = ?", "t" + n);
        // An empty department code leaves that field out of the example. Every returned user must
        // then carry state B.
        assertEquals("OK", run("Usuario_selectByExampleUsuario", "tipoUsuario", "U", "estadoEnSistema", "B", "departamento.codigoDepartamento", ""));
        for (Usuario u : (List<Usuario>) get("listUsuario")) {
            assertEquals("B", u.getEstadoEnSistema());
        }
        // With every example field empty, the list must include the user just created.
        assertEquals("OK", run("Usuario_selectByExampleUsuario", "tipoUsuario", "", "estadoEnSistema", "", "departamento.codigoDepartamento", ""));
        Object id = id();
        assertTrue(((List<Usuario>) get("listUsuario")).stream().anyMatch(u -> u.getIdUsuario().equals(id)));
    }

    @Test
    public void updateWritesTheUser() throws Exception {
        user();
        assertEquals("OK", run("Usuario_updateUsuario", "idUsuario", id().toString(), "departamento.codigoDepartamento", "S001",
                "tipoUsuario", "R", "estadoEnSistema", "A", "emailUsuario", "z" + n, "telefonoUsuario", "t" + n));
        assertEquals("z" + n, Db.value("SELECT emailUsuario FROM USUARIO WHERE idUsuario = ?", id()));
        // The email of user row 1 already belongs to another user. Reusing it in the update must
        // be refused.
        Object taken = Db.value("SELECT emailUsuario FROM USUARIO WHERE idUsuario = 1");
        assertEquals("KO", run("Usuario_updateUsuario", "idUsuario", id().toString(), "departamento.codigoDepartamento", "S001",
                "tipoUsuario", "R", "estadoEnSistema", "A", "emailUsuario", taken.toString(), "telefonoUsuario", "t" + n));
    }

    @Test
    public void lockKeepsTheUserOutUntilUnlocked() throws Exception {
        user();
        // Lock and unlock take the same form. Between them, login with the unchanged password must
        // fail, and after unlock it must work again.
        String[] form = { "idUsuario", id().toString(), "tipoUsuario", "U", "emailUsuario", "m" + n, "telefonoUsuario", "t" + n };
        assertEquals("OK", run("Usuario_lockUsuario", form));
        assertEquals("KO", run("login", "usuario", "u" + n, "password", "pw"));
        assertEquals("OK", run("Usuario_unlockUsuario", form));
        assertEquals("U", run("login", "usuario", "u" + n, "password", "pw"));
    }

    @Test
    public void autoLoginGivesANewPasswordAndLogsAClosedIncident() throws Exception {
        user();
        // The new password is only seen through the dialog, which Dialogs answers and records. The
        // test reads the stored value, trimmed of padding, and checks that the dialog showed
        // exactly it and that it logs in.
        assertEquals("OK", run("Usuario_updateAutoLogin", "idUsuario", id().toString(), "login.usuario", "u" + n));
        assertEquals("Password Generado Correctamente.", get("msg"));
        String pass = Db.value("SELECT password FROM LOGIN WHERE usuario = ?", "u" + n).toString().trim();
        assertTrue(support.Dialogs.texts().contains("El Nuevo Password es: " + pass));
        assertEquals("U", run("login", "usuario", "u" + n, "password", pass));
        // Exactly one incident must name this user as destino, be closed (C), and open and close
        // today. MySQL returns COUNT as a Long, hence 1L.
        assertEquals(1L, Db.value("SELECT COUNT(*) FROM INCIDENCIA WHERE destino = ? AND estado = 'C'"
                + " AND dataApertura = CURDATE() AND dataCierre = CURDATE()", id().toString()));
    }

    @Test
    public void deleteTakesTheLoginToo() throws Exception {
        user();
        // The login id is read before the delete, because the user row that holds it disappears.
        Object login = Db.value("SELECT idLogin FROM USUARIO WHERE idUsuario = ?", id());
        // A job whose state row references the user must block the delete. Once that row is
        // removed, the delete succeeds and removes both the user and its login.
        Db.execute("INSERT INTO TRABAJO (descripcion, prioridad, fechaCreacion) VALUES (?, 1, CURDATE())", "Del" + n);
        Db.execute("INSERT INTO ESTADOTRABAJO (idTrabajo, idUsuario, estado, fechaEstado)"
                + " SELECT idTrabajo, ?, 'I', CURDATE() FROM TRABAJO WHERE descripcion = ?", id(), "Del" + n);
        assertEquals("KO", run("Usuario_deleteUsuario", "idUsuario", id().toString(), "login.idLogin", login.toString()));
        Db.execute("DELETE FROM ESTADOTRABAJO WHERE idUsuario = ?", id());
        assertEquals("OK", run("Usuario_deleteUsuario", "idUsuario", id().toString(), "login.idLogin", login.toString()));
        assertNull(id());
        assertNull(Db.value("SELECT usuario FROM LOGIN WHERE idLogin = ?", login));
    }

    @Test
    public void eachPrintWritesAPdf() throws Exception {
        user();
        File dir = new File("carteleriaTemp");
        // Counts the files already in the directory, or 0 if it does not exist yet, so files from
        // earlier runs do not matter.
        int before = dir.exists() ? dir.list().length : 0;
        assertEquals("OK", run("Usuario_printUsuario", "idUsuario", id().toString(), "emailUsuario", "m" + n));
        // A short pause between prints. The final count expects each of the three actions to add
        // its own file.
        Thread.sleep(2);
        assertEquals("OK", run("Usuario_printUsuarios", "tipoUsuario", "U", "estadoEnSistema", "", "departamento.codigoDepartamento", ""));
        Thread.sleep(2);
        assertEquals("OK", run("Usuario_printAllUsuarios"));
        assertEquals(before + 3, dir.list().length);
    }
}
