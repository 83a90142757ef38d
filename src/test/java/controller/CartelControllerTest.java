/*
 * Runs the Cartel actions through CatalogoCase, posting nested articulo.* and plantilla.*
 * parameters as name/value pairs. It checks the results, the values exposed through get, and the
 * CARTEL, ARTICULO and PLANTILLA rows read with Db.value. Each test builds its article from a
 * random suffix and starts from one undated Frescos A4 cartel. Several tests then add a dated
 * Frescos Display cartel for the same article, so lookups must tell the two apart by template and
 * dates.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import model.entities.Cartel;

import org.junit.Test;

import support.Db;

public class CartelControllerTest extends CatalogoCase {

    /**
     * A five-digit number from 10000 to 99999; the "86" prefix keeps these eans apart from the
     * "84" ones of the article tests.
     */
    private final String s = String.valueOf(10000 + (int) (Math.random() * 90000));
    private final String ean = "86" + s;

    /**
     * Twenty-six strings; index 7 holds the price value and indices 23 and 25 the two dates, where
     * an empty date stores a cartel without one.
     */
    private String[] fields(String tamano, String dataIni, String dataFi) {
        return new String[] {"articulo.descripcion1", "Queso" + s, "articulo.descripcion2", "Curado",
                "articulo.descripcion3", "", "articulo.precio", "4.5", "articulo.precioOferta", "", "articulo.tecla", "",
                "articulo.unidad", "K", "articulo.codInterno", "Q" + s, "articulo.ean", ean,
                "plantilla.tipo", "Frescos", "plantilla.tamano", tamano, "dataIni", dataIni, "dataFi", dataFi};
    }

    /** Inserts the undated Frescos A4 cartel of the test's article and returns its id. */
    private String insert() throws Exception {
        assertEquals("OK", run("Cartel_insertCartel", fields("A4", "", "")));
        return Db.value("SELECT idCartel FROM CARTEL JOIN ARTICULO USING (idArticulo) WHERE ean = ? AND dataIni IS NULL",
                ean).toString();
    }

    /**
     * Sixteen strings; index 5 is the idArticulo value and index 7 the ean value, which callers
     * fill in to choose how the article is found.
     */
    private String[] select(String tamano, String codInterno, String dataIni, String dataFi) {
        return new String[] {"plantilla.tipo", "Frescos", "plantilla.tamano", tamano, "articulo.idArticulo", "",
                "articulo.ean", "", "articulo.codInterno", codInterno, "articulo.tecla", "", "dataIni", dataIni,
                "dataFi", dataFi};
    }

    /**
     * tamano is always "0", and a tipo of "0" likewise leaves the template unconstrained.
     */
    private String[] example(String descripcion1, String tipo) {
        return new String[] {"articulo.descripcion1", descripcion1, "articulo.descripcion2", "", "articulo.descripcion3",
                "", "articulo.precio", "", "articulo.precioOferta", "", "articulo.unidad", "", "plantilla.tipo", tipo,
                "plantilla.tamano", "0"};
    }

    @Test
    public void aNewEanStoresTheArticleOnceAndThePlantillaMustExist() throws Exception {
        insert();
        assertEquals("OK", run("Cartel_insertCartel", fields("Display", "2025-01-01", "2025-02-01")));
        // Posting the same ean again reuses the stored article, giving one ARTICULO row and two
        // CARTEL rows.
        assertEquals(1L, Db.value("SELECT COUNT(*) FROM ARTICULO WHERE ean = ?", ean));
        assertEquals(2L, Db.value("SELECT COUNT(*) FROM CARTEL JOIN ARTICULO USING (idArticulo) WHERE ean = ?", ean));
        // A tipo and tamano pair with no PLANTILLA row is refused with a single error under the
        // empty key.
        assertEquals("KO", run("Cartel_insertCartel", fields("Nada", "", "")));
        assertEquals(Arrays.asList("La Plantilla No Existe."), ((CartelController) action).getFieldErrors().get(""));
    }

    @Test
    public void selectFindsByIdAndByPlantillaArticleAndDates() throws Exception {
        String id = insert();
        assertEquals("OK", run("Cartel_insertCartel", fields("Display", "2025-01-01", "2025-02-01")));
        assertEquals("OK", run("Cartel_selectCartelID", "idCartel", id));
        assertEquals("A4", ((Cartel) get("cartel")).getPlantilla().getTamano());
        String[] byEan = select("A4", "", "", "");
        // Finds the cartel by ean and the A4 template with both dates empty, which matches the
        // undated one.
        byEan[7] = ean;
        assertEquals("OK", run("Cartel_selectCartel", byEan));
        assertEquals(id, ((Cartel) get("cartel")).getIdCartel().toString());
        assertEquals("OK", run("Cartel_selectCartel", select("Display", "Q" + s, "2025-01-01", "2025-02-01")));
        assertEquals("Display", ((Cartel) get("cartel")).getPlantilla().getTamano());
        // The dates take part in the match: the Display cartel carries dates, so empty dates find
        // nothing.
        assertEquals("KO", run("Cartel_selectCartel", select("Display", "Q" + s, "", "")));
        assertEquals("El Cartel no Existe.", get("msg"));
        String[] byIdWithoutPlantilla = select("Nada", "", "", "");
        // A real article id with an unknown template fails validation instead of reporting a
        // missing cartel.
        byIdWithoutPlantilla[5] = Db.value("SELECT idArticulo FROM ARTICULO WHERE ean = ?", ean).toString();
        assertEquals("KO", run("Cartel_selectCartel", byIdWithoutPlantilla));
        assertEquals("Ha Ocurrido un Error al Validar el Formulario.", get("msg"));
    }

    @Test
    public void byExampleTakesTheArticleFieldsOrTheTipoWithZeroForAny() throws Exception {
        String id = insert();
        assertEquals("OK", run("Cartel_selectByExampleCartel", example("Queso" + s, "0")));
        assertEquals(id, ((List<Cartel>) get("listCartel")).get(0).getIdCartel().toString());
        // The description is unique to this run, so exactly one cartel comes back: the one just
        // inserted.
        assertEquals(1, ((List<?>) get("listCartel")).size());
        assertEquals("OK", run("Cartel_selectByExampleCartel", example("", "Frescos")));
        for (Cartel c : (List<Cartel>) get("listCartel")) {
            assertEquals("Frescos", c.getPlantilla().getTipo());
        }
        assertEquals("KO", run("Cartel_selectByExampleCartel", example("Nadie" + s, "0")));
        // Blank fields with a tipo of "0" select without any filter and still answer OK.
        assertEquals("OK", run("Cartel_selectByExampleCartel", example("", "0")));
        assertEquals("Los Cartels se ha Seleccionado Correctamente.", get("msg"));
    }

    @Test
    public void updateAndDelete() throws Exception {
        String id = insert();
        // copyOf pads the twenty-six fields to thirty; index 7 becomes the new price, and the four
        // added slots name the cartel and its article.
        String[] changed = Arrays.copyOf(fields("Display", "2025-01-01", "2025-03-01"), 30);
        changed[7] = "0.75";
        changed[26] = "idCartel";
        changed[27] = id;
        changed[28] = "articulo.idArticulo";
        changed[29] = Db.value("SELECT idArticulo FROM ARTICULO WHERE ean = ?", ean).toString();
        assertEquals("OK", run("Cartel_updateCartel", changed));
        assertEquals("Display", Db.value("SELECT tamano FROM CARTEL JOIN PLANTILLA USING (idPlantilla) WHERE idCartel = ?", id));
        // 0.75 is exact in binary, so comparing the stored precio with 0.75f needs no tolerance.
        assertEquals(0.75f, Db.value("SELECT precio FROM ARTICULO WHERE ean = ?", ean));
        assertEquals("OK", run("Cartel_deleteCartel", "idCartel", id));
        assertNull(Db.value("SELECT idCartel FROM CARTEL WHERE idCartel = ?", id));
    }

    @Test
    public void printsWriteThePdfOfTheRows() throws Exception {
        String id = insert();
        // The expected text shows the template as "tipo tamano", the form that Plantilla.toStr
        // builds.
        assertTrue(print("Cartel_printCartel", "idCartel", id, "plantilla.tipo", "Frescos", "plantilla.tamano", "A4",
                "articulo.descripcion1", "Queso" + s, "articulo.descripcion2", "Curado", "articulo.precio", "4.5",
                "articulo.precioOferta", "", "dataIni", "", "dataFi", "").contains("idCartel=" + id + ", Frescos A4,Queso" + s));
        assertTrue(print("Cartel_printCarteles", example("Queso" + s, "0")).contains("idCartel=" + id));
        assertTrue(print("Cartel_printAllCarteles").startsWith("Listado de Carteles"));
    }
}
