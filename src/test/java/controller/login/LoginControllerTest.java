/*
 * Checks the login actions through Struts: insert, lookup by name and by id, by example and all,
 * update, both deletes, the own-password change and logout. Each test inserts a login under its
 * own name through insert(). It then runs actions and compares their properties and the LOGIN
 * table.
 */
package controller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;

import model.entities.Login;

import org.junit.Test;

import support.Db;
import support.StrutsTest;

public class LoginControllerTest extends StrutsTest {

    /**
     * The name is unique for each test instance, since JUnit makes a new one for each test, so
     * rows from other tests or runs cannot match it.
     */
    private final String name = "t" + System.nanoTime() % 1000000000L;

    /**
     * Inserts through the action with a fixed password date and returns the generated idLogin read
     * back by name. The cast expects the driver to return the column as an Integer.
     */
    private Integer insert(String password) throws Exception {
        assertEquals("OK", run("Login_insertLogin", "usuario", name, "password", password, "dataPassWord", "2026-01-02"));
        return (Integer) Db.value("SELECT idLogin FROM LOGIN WHERE usuario = ?", name);
    }

    @Test
    public void insertsFindsAndListsLogins() throws Exception {
        Integer id = insert("p1");
        // The form date must be stored as a SQL DATE unchanged.
        assertEquals(Date.valueOf("2026-01-02"), Db.value("SELECT dataPassWord FROM LOGIN WHERE idLogin = ?", id));
        assertEquals("OK", run("Login_selectLoginUsuario", "usuario", name));
        assertEquals(id, ((Login) get("login")).getIdLogin());
        assertEquals("OK", run("Login_selectLoginId", "idLogin", id.toString()));
        assertEquals(name, ((Login) get("login")).getUsuario());
        assertEquals("OK", run("Login_selectByExampleLogin", "usuario", name));
        assertEquals(1, ((List<?>) get("listLogin")).size());
        assertEquals("OK", run("Login_selectAllLogin"));
        // The three seed logins plus the one just inserted give at least four.
        assertTrue(((List<?>) get("listLogin")).size() >= 4);
        // An unknown name gives KO and sets msg to the not-found text.
        assertEquals("KO", run("Login_selectLoginUsuario", "usuario", name + "x"));
        assertEquals("El Usuario no Existe.", get("msg"));
    }

    @Test
    public void updatesAndDeletesLogins() throws Exception {
        Integer id = insert("p1");
        assertEquals("OK", run("Login_updateLogin", "idLogin", id.toString(), "usuario", name, "password", "p2", "dataPassWord", "2026-03-04"));
        assertEquals("p2", Db.value("SELECT password FROM LOGIN WHERE idLogin = ?", id));
        assertEquals("OK", run("Login_deleteLoginId", "idLogin", id.toString()));
        assertNull(Db.value("SELECT idLogin FROM LOGIN WHERE idLogin = ?", id));
        // The same name can be inserted again once the first row is gone. This lets the second
        // delete action run on a fresh row.
        id = insert("p1");
        assertEquals("OK", run("Login_deleteLogin", "idLogin", id.toString()));
        assertNull(Db.value("SELECT idLogin FROM LOGIN WHERE idLogin = ?", id));
    }

    @Test
    public void changesOwnPasswordToTheNewOneDatedToday() throws Exception {
        Integer id = insert("old");
        // The password screen and change act on the login named in the session, so the session
        // must hold this name first.
        loginAs(name);
        assertEquals("PANTALLA", run("Password_screenUpdateManualLogin"));
        assertEquals(name, ((Login) get("login")).getUsuario());
        // The screen returns the session's login with its password blanked.
        assertEquals("", ((Login) get("login")).getPassword());

        // The checks in order: a wrong current password, a confirmation that differs, and a new
        // password equal to the old one. Each must give KO and leave the stored value unchanged.
        assertEquals("KO", run("Password_updateManualLogin", "usuario", name, "password", "bad", "pass1", "n1", "pass2", "n1"));
        assertEquals("La Contraseña es Incorrecta.", get("msg"));
        assertEquals("KO", run("Password_updateManualLogin", "usuario", name, "password", "old", "pass1", "n1", "pass2", "n2"));
        assertEquals("La Contraseña de Confirmacion es Incorrecta.", get("msg"));
        assertEquals("KO", run("Password_updateManualLogin", "usuario", name, "password", "old", "pass1", "old", "pass2", "old"));

        // Only a correct current password with two matching new ones is stored. The password date
        // is reset to today, which keeps it from expiring.
        assertEquals("OK", run("Password_updateManualLogin", "usuario", name, "password", "old", "pass1", "n1", "pass2", "n1"));
        assertEquals("n1", Db.value("SELECT password FROM LOGIN WHERE idLogin = ?", id));
        assertEquals(Date.valueOf(LocalDate.now()), Db.value("SELECT dataPassWord FROM LOGIN WHERE idLogin = ?", id));
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        loginAs("userA");
        // Logout ends with "success" and removes the login name from the session.
        assertEquals("success", run("logout"));
        assertNull(session.get("usuario"));
    }
}
