/*
 * Runs the Articulo actions through run and print of CatalogoCase, passing request parameters as
 * alternating name and value strings. It then checks the returned result codes, the values read
 * back through get, and the ARTICULO rows read with Db.value. Each instance draws a random suffix
 * s and builds its ean, tecla, internal code and first description from it. Every lookup keys on
 * those values, so it picks out this run's article.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import model.entities.Articulo;

import org.junit.Test;

import support.Db;
import support.Dialogs;

public class ArticuloControllerTest extends CatalogoCase {

    /**
     * 10000 plus a value below 90000 gives a number from 10000 to 99999, always five digits; a
     * draw of 0.5 gives 55000.
     */
    private final String s = String.valueOf(10000 + (int) (Math.random() * 90000));

    /**
     * Eighteen strings in name/value order; index 1 holds the value of descripcion1, which
     * mistakesAreRefused blanks.
     */
    private String[] fields(String descripcion2, String precio) {
        return new String[] {"descripcion1", "Leche" + s, "descripcion2", descripcion2, "descripcion3", "",
                "precio", precio, "precioOferta", "", "tecla", s, "unidad", "U", "codInterno", "S" + s, "ean", "84" + s};
    }

    private String insert() throws Exception {
        assertEquals("OK", run("Articulo_insertArticulo", fields("Entera", "1.5")));
        return Db.value("SELECT idArticulo FROM ARTICULO WHERE ean = ?", "84" + s).toString();
    }

    @Test
    public void anInsertedArticleIsFoundByEachOption() throws Exception {
        String id = insert();
        // descripcion3 was posted as an empty string and is stored as NULL.
        assertNull(Db.value("SELECT descripcion3 FROM ARTICULO WHERE idArticulo = ?", id));
        String[][] options = {{"Buscar por ID", "idArticulo", id}, {"Buscar por EAN", "ean", "84" + s},
                {"Buscar por SMS", "codInterno", "S" + s}, {"Buscar por Tecla", "tecla", s}};
        for (String[] o : options) {
            String[] p = {"option", o[0], "idArticulo", "", "ean", "", "codInterno", "", "tecla", ""};
            // Finds the option's field name and writes its value into the slot after it. For "ean"
            // the name sits at index 4, so index 5 gets "84" + s and the other three fields stay
            // empty.
            p[Arrays.asList(p).indexOf(o[1]) + 1] = o[2];
            assertEquals(o[0], "OK", run("Articulo_selectArticulo", p));
            assertEquals(o[0], id, ((Articulo) get("articulo")).getIdArticulo().toString());
        }
    }

    @Test
    public void mistakesAreRefused() throws Exception {
        String[] noDescription = fields("Entera", "");
        noDescription[1] = "";
        assertEquals("KO", run("Articulo_insertArticulo", noDescription));
        // Both missing fields are reported together, under the empty key of getFieldErrors.
        assertEquals(Arrays.asList("El campo Descripcion 1 es Obligatorio", "El campo Precio es Obligatorio"),
                ((ArticuloController) action).getFieldErrors().get(""));
        // A non-numeric price stops the action with "input" instead of "KO", and no row is stored.
        assertEquals("input", run("Articulo_insertArticulo", fields("Entera", "uno")));
        assertNull(Db.value("SELECT idArticulo FROM ARTICULO WHERE ean = ?", "84" + s));
        assertEquals("KO", run("Articulo_selectArticulo", "option", "Buscar por EAN", "idArticulo", "", "ean", "84" + s,
                "codInterno", "", "tecla", ""));
        assertEquals("El Articulo no Existe.", get("msg"));
    }

    @Test
    public void byExampleFiltersAndAllEmptyListsAll() throws Exception {
        insert();
        String[] example = {"descripcion1", "Leche" + s, "descripcion2", "", "descripcion3", "", "precio", "",
                "precioOferta", "", "unidad", ""};
        assertEquals("OK", run("Articulo_selectByExampleArticulo", example));
        assertEquals(1, ((List<?>) get("listArticulo")).size());
        // With descripcion1 blank, every criterion is empty, and the action still answers OK with
        // its success message.
        example[1] = "";
        assertEquals("OK", run("Articulo_selectByExampleArticulo", example));
        assertEquals("Los Articulos se ha Seleccionado Correctamente.", get("msg"));
    }

    @Test
    public void updateAndDeleteAskFirst() throws Exception {
        String id = insert();
        // copyOf pads the eighteen fields to twenty, and the last two slots carry the idArticulo
        // name and value that name the row to change.
        String[] changed = Arrays.copyOf(fields("Desnatada", "1.25"), 20);
        changed[18] = "idArticulo";
        changed[19] = id;
        assertEquals("OK", run("Articulo_updateArticulo", changed));
        assertEquals("Desnatada", Db.value("SELECT descripcion2 FROM ARTICULO WHERE idArticulo = ?", id));
        assertEquals("OK", run("Articulo_deleteArticulo", "idArticulo", id));
        assertNull(Db.value("SELECT idArticulo FROM ARTICULO WHERE idArticulo = ?", id));
        // Dialogs holds the confirmation texts shown before the update and the delete, and both
        // must have appeared.
        assertTrue(Dialogs.texts().containsAll(Arrays.asList("Desea Modificar el Articulo??", "Desea Eliminar el Articulo??")));
    }

    @Test
    public void printsWriteThePdfOfTheRows() throws Exception {
        insert();
        assertTrue(print("Articulo_printArticulo", fields("Entera", "1.5")).contains("Leche" + s));
        assertTrue(print("Articulo_printArticulos", "descripcion1", "Leche" + s, "descripcion2", "", "descripcion3", "",
                "precio", "", "precioOferta", "", "unidad", "").contains("ean=84" + s));
        assertTrue(print("Articulo_printAllArticulos").startsWith("Listado de Articulos"));
    }

    @Test
    public void screensKeepOrClearTheArticle() throws Exception {
        assertEquals("PANTALLA", run("Articulo_screenUpdateArticulo", "ean", "84" + s));
        assertEquals("84" + s, ((Articulo) get("articulo")).getEan());
        assertEquals("PANTALLA", run("Articulo_screenSelectArticulo", "ean", "84" + s));
        // The select screens hand back an Articulo with no ean even though one was posted, while
        // the update screen keeps it.
        assertNull(((Articulo) get("articulo")).getEan());
        assertEquals("PANTALLA", run("Articulo_screenSelectByExampleArticulo", "ean", "84" + s));
        assertNull(((Articulo) get("articulo")).getEan());
    }
}
