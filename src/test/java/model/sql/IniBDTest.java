/*
 * Drops TFC and rebuilds it as the program's start does. The test checks both confirmation dialogs
 * and the seed row count of each table.
 */
package model.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.Test;

import support.Db;
import support.Dialogs;

public class IniBDTest {

    @Test
    public void createsTfcWithItsSeedRowsOnADroppedDatabase() throws Exception {
        // Connects to the test database, because TFC itself is about to be dropped.
        try (Connection c = Db.connect("test")) {
            c.createStatement().executeUpdate("DROP DATABASE IF EXISTS TFC");
        }
        Dialogs.clear();
        // createSchema starts the dialog answerer itself. This class does not extend StrutsTest,
        // so without that the two dialogs would not be answered.
        Db.createSchema();

        assertTrue(Dialogs.texts().contains("Base de Datos creada con Exito"));
        assertTrue(Dialogs.texts().contains("Se ha insertado los Registros con Exito"));
        String[][] counts = {{"DOCUMENTO", "3"}, {"DEPARTAMENTO", "3"}, {"PERSONA", "3"}, {"LOGIN", "3"},
                {"USUARIO", "3"}, {"PLANTILLA", "4"}};
        for (String[] table : counts) {
            // MySQL returns COUNT as a Long, so the expected text is turned into a Long before
            // comparing.
            assertEquals(table[0], Long.valueOf(table[1]), Db.value("SELECT COUNT(*) FROM " + table[0]));
        }
        assertEquals("U", Db.value("SELECT tipoUsuario FROM USUARIO u JOIN LOGIN l ON u.idLogin = l.idLogin WHERE l.usuario = ?", "userU"));
    }
}
