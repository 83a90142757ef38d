package controller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import support.StrutsTest;

public class LoginActionTest extends StrutsTest {

    @Test
    public void eachUserTypeOpensItsMenu() throws Exception {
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
}
