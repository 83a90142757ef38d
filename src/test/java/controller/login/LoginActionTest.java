/*
 * Checks the login action through Struts. Each seed user's type comes back as the result and its
 * name goes into the session. A wrong password, an expired password and a blocked user each return
 * KO with their own message.
 */
package controller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import support.Db;
import support.StrutsTest;

public class LoginActionTest extends StrutsTest {

    @Test
    public void eachUserTypeOpensItsMenu() throws Exception {
        // The seed logins userA, userR and userU share the password "pass". The result string is
        // the user type, which selects the menu.
        assertEquals("A", run("login", "usuario", "userA", "password", "pass"));
        assertEquals("userA", session.get("usuario"));
        assertEquals("R", run("login", "usuario", "userR", "password", "pass"));
        assertEquals("U", run("login", "usuario", "userU", "password", "pass"));
    }

    @Test
    public void aWrongPasswordReturnsToTheLoginPage() throws Exception {
        assertEquals("KO", run("login", "usuario", "userA", "password", "nope"));
        assertTrue(((LoginAction) action).getFieldErrors().get("").contains("Usuario o Contraseña Incorrectos."));
    }

    @Test
    public void blockedUsersAndPasswordsOlderThanAYearAreRefused() throws Exception {
        // A fresh suffix of up to eight digits serves as the documento number, the persona phone
        // and email, and the user email and phone, so later statements can find each row by it.
        String n = Long.toString(System.nanoTime() % 100000000L);
        Db.execute("INSERT INTO DOCUMENTO (numeroDocumento, tipoDocumento) VALUES (?, 'NIF')", n);
        Db.execute("INSERT INTO PERSONA (idDocumento, nombre, apellido1, apellido2, idioma, telefono, email) "
                + "SELECT idDocumento, 'N', 'A', 'B', 'Ingles', ?, ? FROM DOCUMENTO WHERE numeroDocumento = ?", n, n, n);
        // A password dated 366 days back is one day past a year old, so login is refused as
        // expired.
        Db.execute("INSERT INTO LOGIN (usuario, password, dataPassWord) VALUES (?, 'pass', CURDATE() - INTERVAL 366 DAY)", "x" + n);
        // Joins the new persona, found by phone, with the new login, found by name. This makes an
        // active U user in department 1.
        Db.execute("INSERT INTO USUARIO (idUsuario, idLogin, tipoUsuario, idDepartamento, estadoEnSistema, emailUsuario, telefonoUsuario) "
                + "SELECT p.idPersona, l.idLogin, 'U', 1, 'A', ?, ? FROM PERSONA p, LOGIN l WHERE p.telefono = ? AND l.usuario = ?", n, n, n, "x" + n);

        assertEquals("KO", run("login", "usuario", "x" + n, "password", "pass"));
        assertTrue(((LoginAction) action).getFieldErrors().get("").contains("El password esta Caducado."));

        // Dating the password today removes expiry as a cause, so the second KO can only come from
        // the blocked state B.
        Db.execute("UPDATE LOGIN SET dataPassWord = CURDATE() WHERE usuario = ?", "x" + n);
        Db.execute("UPDATE USUARIO SET estadoEnSistema = 'B' WHERE emailUsuario = ?", n);
        assertEquals("KO", run("login", "usuario", "x" + n, "password", "pass"));
        assertTrue(((LoginAction) action).getFieldErrors().get("").contains("El Usuario esta Bloqueado."));
    }
}
