/*
 * Holds one article: three description lines, a price and an offer price, a numeric key, a unit,
 * an internal code and an EAN, plus its database id. Besides getters and setters, reset blanks
 * every field. onlyParameter blanks all but the field picked by a search-mode label, leaving an
 * instance that carries a single search value. equals compares every field including the id, and
 * toStr gives the short price line that Cartel.toString prints.
 */
package model.entities;

import java.io.Serializable;
import java.util.Objects;

public class Articulo implements Serializable {
    
  /**
   * Stays null until setIdArticulo is called, since neither argument constructor assigns it.
   */
  private Integer idArticulo;
  private String descripcion1;
  private String descripcion2;
  private String descripcion3;
  private Float precio;
  private Float precioOferta;
  private Integer tecla;
  private String unidad;
  private String codInterno;
  private String ean;

  public Articulo() {
  }

  /**
   * Leaves descripcion3, precioOferta, tecla, codInterno and idArticulo null.
   */
  public Articulo(String descripcion1, String descripcion2,
	                 Float precio, String unidad, String ean) {
    this.descripcion1 = descripcion1;
    this.descripcion2 = descripcion2;
    this.precio = precio;
    this.unidad = unidad;
    this.ean = ean;
  }

    public Articulo(String descripcion1, String descripcion2, String descripcion3,
		                Float precio, Float precioOferta, Integer tecla,String unidad, String codInterno,String ean) {
    this.descripcion1 = descripcion1;
    this.descripcion2 = descripcion2;
    this.descripcion3 = descripcion3;
    this.precio = precio;
    this.precioOferta = precioOferta;
    this.tecla = tecla;
    this.unidad = unidad;
    this.codInterno = codInterno;
    this.ean = ean;
  }

    public Integer getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(Integer idArticulo) {
        this.idArticulo = idArticulo;
    }

    public String getDescripcion1() {
        return descripcion1;
    }

    public void setDescripcion1(String descripcion1) {
        this.descripcion1 = descripcion1;
    }

    public String getDescripcion2() {
        return descripcion2;
    }

    public void setDescripcion2(String descripcion2) {
        this.descripcion2 = descripcion2;
    }

    public String getDescripcion3() {
        return descripcion3;
    }

    public void setDescripcion3(String descripcion3) {
        this.descripcion3 = descripcion3;
    }

    public Float getPrecio() {
        return precio;
    }

    public void setPrecio(Float precio) {
        this.precio = precio;
    }

    public Float getPrecioOferta() {
        return precioOferta;
    }

    public void setPrecioOferta(Float precioOferta) {
        this.precioOferta = precioOferta;
    }

    public Integer getTecla() {
        return tecla;
    }

    public void setTecla(Integer tecla) {
        this.tecla = tecla;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public String getCodInterno() {
        return codInterno;
    }

    public void setCodInterno(String codInterno) {
        this.codInterno = codInterno;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }
  
     public void reset() {
    this.idArticulo = null;
    this.descripcion1 = null;
    this.descripcion2 = null;
    this.descripcion3 = null;
    this.precio = null;
    this.precioOferta = null;
    this.tecla = null;
    this.unidad = null;
    this.codInterno = null;
    this.ean = null;
  }  
    
   /**
    * Each recognised label keeps one field and nulls the rest: "Buscar por ID" keeps idArticulo,
    * "Buscar por EAN" keeps ean, "Buscar por SMS" keeps codInterno and "Buscar por Tecla" keeps
    * tecla. An unknown label changes nothing, and a null parameter throws NullPointerException
    * because equals is called on it. For example, an article with id 5 and an ean keeps only the
    * ean after "Buscar por EAN".
    */
   public void onlyParameter(String parameter){
    if (parameter.equals("Buscar por ID")){
        this.descripcion1 = null;
        this.descripcion2 = null;
        this.descripcion3 = null;
        this.precio = null;
        this.precioOferta = null;
        this.tecla = null;
        this.unidad = null;
        this.codInterno = null;
        this.ean = null;
    }
     
    if (parameter.equals("Buscar por EAN")){
        this.idArticulo = null;
        this.descripcion1 = null;
        this.descripcion2 = null;
        this.descripcion3 = null;
        this.precio = null;
        this.precioOferta = null;
        this.tecla = null;
        this.unidad = null;
        this.codInterno = null;
    }
    
    if (parameter.equals("Buscar por SMS")){
        this.idArticulo = null;
        this.descripcion1 = null;
        this.descripcion2 = null;
        this.descripcion3 = null;
        this.precio = null;
        this.precioOferta = null;
        this.tecla = null;
        this.unidad = null;
        this.ean = null;
    }
     
    if (parameter.equals("Buscar por Tecla")){
        this.idArticulo = null;
        this.descripcion1 = null;
        this.descripcion2 = null;
        this.descripcion3 = null;
        this.precio = null;
        this.precioOferta = null;
        this.unidad = null;
        this.codInterno = null;
        this.ean = null;
    }
}  
  
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Articulo other = (Articulo) obj;
        // The != test compares references. It passes at once when both are the same object or both
        // are null, otherwise equals decides, and a null on this side alone makes the fields
        // unequal.
        if (this.idArticulo != other.idArticulo && (this.idArticulo == null || !this.idArticulo.equals(other.idArticulo))) {
            return false;
        }
        // String fields use the ternary form: null equals only null, and otherwise String.equals
        // decides.
        if ((this.descripcion1 == null) ? (other.descripcion1 != null) : !this.descripcion1.equals(other.descripcion1)) {
            return false;
        }
        if ((this.descripcion2 == null) ? (other.descripcion2 != null) : !this.descripcion2.equals(other.descripcion2)) {
            return false;
        }
        if ((this.descripcion3 == null) ? (other.descripcion3 != null) : !this.descripcion3.equals(other.descripcion3)) {
            return false;
        }
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
        if (this.precio != other.precio && (this.precio == null || !this.precio.equals(other.precio))) {
            return false;
        }
        if (this.precioOferta != other.precioOferta && (this.precioOferta == null || !this.precioOferta.equals(other.precioOferta))) {
            return false;
        }
        if (this.tecla != other.tecla && (this.tecla == null || !this.tecla.equals(other.tecla))) {
            return false;
        }
        if ((this.unidad == null) ? (other.unidad != null) : !this.unidad.equals(other.unidad)) {
            return false;
        }
        if ((this.codInterno == null) ? (other.codInterno != null) : !this.codInterno.equals(other.codInterno)) {
            return false;
        }
        if ((this.ean == null) ? (other.ean != null) : !this.ean.equals(other.ean)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(idArticulo, descripcion1, descripcion2, descripcion3, precio, precioOferta, tecla, unidad, codInterno, ean);
    }

    @Override
    public String toString() {
        // Lists every field by name, and null values print as "null".
        return "Articulo{" + "idArticulo=" + idArticulo + ", descripcion1=" + descripcion1 + ", descripcion2=" + descripcion2 + ", descripcion3=" + descripcion3 + ", precio=" + precio + ", precioOferta=" + precioOferta + ", tecla=" + tecla + ", unidad=" + unidad + ", codInterno=" + codInterno + ", ean=" + ean + '}';
    }
    /**
     * Joins descripcion1 and descripcion2 with no space between them and appends the offer price
     * only when one is set. With descripcion1 "Leche", descripcion2 " 1L", precio 1.5 and no
     * offer, it gives "Leche 1L precio=1.5"; a null description prints as "null".
     */
    public String toStr() {
    	String str = descripcion1+descripcion2+" precio="+precio;
   	
    	if(precioOferta != null)
    	str+=" precio Oferta="+precioOferta;
        return str;
    }

}
