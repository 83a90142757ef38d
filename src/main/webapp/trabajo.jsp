<%@ include file="header.jspf"%>
<html><head><title>Nuevo trabajo</title></head><body>
<h2>Nuevo trabajo</h2>
<h3>Buscar articulo</h3>
<s:form action="Trabajo_selectArticuloTrabajo">
    <s:textfield name="art.codInterno" label="SMS" value=""/>
    <s:textfield name="art.ean" label="EAN" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<h3>A&ntilde;adir cartel</h3>
<s:form action="Trabajo_insertCartelTrabajo">
    <s:textfield name="trabajo.descripcion" label="Descripcion del trabajo"/>
    <s:textfield name="trabajo.prioridad" label="Prioridad"/>
    <s:hidden name="articulo.idArticulo"/>
    <s:textfield name="articulo.descripcion1" label="Descripcion 1"/>
    <s:textfield name="articulo.descripcion2" label="Descripcion 2"/>
    <s:textfield name="articulo.descripcion3" label="Descripcion 3"/>
    <s:textfield name="articulo.precio" label="Precio"/>
    <s:textfield name="articulo.precioOferta" label="Precio oferta"/>
    <s:textfield name="articulo.tecla" label="Tecla"/>
    <s:textfield name="articulo.unidad" label="Unidad (U/K)"/>
    <s:textfield name="articulo.codInterno" label="SMS"/>
    <s:textfield name="articulo.ean" label="EAN"/>
    <s:select name="plantilla.tipo" label="Tipo" list="listTipo"/>
    <s:select name="plantilla.tamano" label="Tamano" list="listTamano"/>
    <s:submit value="Anadir"/>
</s:form>
<h3>Carteles del trabajo</h3>
<form action="Trabajo_deleteCartelTrabajo.action" method="post">
<table border="1">
    <tr><th></th><th>ID</th><th>Plantilla</th><th>Articulo</th></tr>
    <s:iterator value="#session.Carteles">
        <tr><td><input type="checkbox" name="selected" value="<s:property value="idCartel"/>"/></td>
            <td><s:property value="idCartel"/></td><td><s:property value="plantilla.toStr()"/></td>
            <td><s:property value="articulo.toStr()"/></td></tr>
    </s:iterator>
</table>
<input type="submit" value="Quitar marcados"/>
</form>
<s:form action="Trabajo_createTrabajo">
    <s:submit value="Crear trabajos"/>
</s:form>
<p><a href="javascript:history.back()">Volver</a></p>
</body></html>
