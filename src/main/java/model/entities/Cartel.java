/*
 * Ties an Articulo to a Plantilla, optionally within a start and an end date. Two static
 * comparators sort lists of these by template text or by id. toString builds a one-line
 * description from the template's and article's own toStr output plus any dates that are set.
 */
package model.entities;

import java.io.Serializable;
import java.text.Collator;
import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Objects;

public class Cartel implements Serializable {

    /**
     * Orders by the templates' toStr text through the default-locale Collator, so accents and case
     * follow language rules rather than raw character codes; a Cartel whose plantilla is null
     * throws NullPointerException here.
     */
    public static Comparator COMPARADOR_POR_PLANTILLA = new Comparator() {
        private Collator collator = Collator.getInstance();

        @Override
        public int compare(Object o1, Object o2) {
            Cartel car1 = (Cartel) o1;
            Cartel car2 = (Cartel) o2;
            return collator.compare(car1.getPlantilla().toStr(), car2.getPlantilla().toStr());
        }
    };

    /**
     * Returns the id difference, so ids 3 and 7 give -4 and 3 sorts first; a null id throws
     * NullPointerException on unboxing.
     */
    public static Comparator COMPARADOR_POR_ID = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            Cartel car1 = (Cartel) o1;
            Cartel car2 = (Cartel) o2;
            return car1.getIdCartel() - car2.getIdCartel();
        }
    };

/** atributos**/
    private Integer idCartel;
    private Articulo articulo;
    private Plantilla plantilla;
    private Date dataIni;
    private Date dataFi;
/** constructores**/
    public Cartel() {
    }

    public Cartel(Articulo articulo, Plantilla plantilla) {
        this.articulo = articulo;
        this.plantilla = plantilla;
    }


    public Cartel(Articulo articulo, Plantilla plantilla, Date dataIni, Date dataFi) {
        this.articulo = articulo;
        this.plantilla = plantilla;
        this.dataIni = dataIni;
        this.dataFi = dataFi;
    }

    /**
     * metodos gets and sets
     */
    public Integer getIdCartel() {
        return idCartel;
    }

    public void setIdCartel(Integer idCartel) {
        this.idCartel = idCartel;
    }

    public Articulo getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public Plantilla getPlantilla() {
        return plantilla;
    }

    public void setPlantilla(Plantilla plantilla) {
        this.plantilla = plantilla;
    }

    public Date getDataIni() {
        return dataIni;
    }

    public void setDataIni(Date dataIni) {
        this.dataIni = dataIni;
    }

    public Date getDataFi() {
        return dataFi;
    }

    public void setDataFi(Date dataFi) {
        this.dataFi = dataFi;
    }

    public void reset() {
        this.idCartel = null;
        this.articulo = null;
        this.plantilla = null;
        this.dataIni = null;
        this.dataFi = null;

    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Cartel other = (Cartel) obj;
        if (this.idCartel != other.idCartel && (this.idCartel == null || !this.idCartel.equals(other.idCartel))) {
            return false;
        }
        // Articulo and Plantilla are compared through their own equals methods, which for Articulo
        // means every field including its id.
        if (this.articulo != other.articulo && (this.articulo == null || !this.articulo.equals(other.articulo))) {
            return false;
        }
        if (this.plantilla != other.plantilla && (this.plantilla == null || !this.plantilla.equals(other.plantilla))) {
            return false;
        }
        if (this.dataIni != other.dataIni && (this.dataIni == null || !this.dataIni.equals(other.dataIni))) {
            return false;
        }
        if (this.dataFi != other.dataFi && (this.dataFi == null || !this.dataFi.equals(other.dataFi))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(idCartel, articulo, plantilla, dataIni, dataFi);
    }

    @Override
    public String toString() {
        // Needs both plantilla and articulo to be non-null; each date is formatted in the default
        // locale's date style and appended only when set.
        String str = "idCartel=" + idCartel + ", " + plantilla.toStr() + "," + articulo.toStr();
        DateFormat df = DateFormat.getDateInstance();
        if (dataIni != null) {
            String ini = df.format(dataIni);

            str += ", dataIni" + ini;
        }
        if (dataFi != null) {
            String fin = df.format(dataFi);

            str += ", dataFi" + fin;
        }
        return str;
    }

}
