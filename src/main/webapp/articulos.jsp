<%@ include file="header.jspf"%>
<html><head><title>Articulos</title></head><body>
<h2>Articulos</h2>
<p><a href="Articulo_screenSelectArticulo.action">Buscar</a> |
   <a href="Articulo_screenSelectByExampleArticulo.action">Buscar por ejemplo</a></p>

<h3>Nuevo articulo</h3>
<s:form action="Articulo_insertArticulo">
    <s:textfield name="descripcion1" label="Descripcion 1"/>
    <s:textfield name="descripcion2" label="Descripcion 2"/>
    <s:textfield name="descripcion3" label="Descripcion 3"/>
    <s:textfield name="precio" label="Precio"/>
    <s:textfield name="precioOferta" label="Precio oferta"/>
    <s:textfield name="tecla" label="Tecla"/>
    <s:textfield name="unidad" label="Unidad"/>
    <s:textfield name="codInterno" label="SMS"/>
    <s:textfield name="ean" label="EAN"/>
    <s:submit value="Insertar"/>
</s:form>

<h3>Buscar articulo</h3>
<s:form action="Articulo_selectArticulo">
    <s:select name="option" label="Opcion" list="{'Buscar por ID','Buscar por EAN','Buscar por SMS','Buscar por Tecla'}"/>
    <s:textfield name="idArticulo" label="ID" value=""/>
    <s:textfield name="ean" label="EAN" value=""/>
    <s:textfield name="codInterno" label="SMS" value=""/>
    <s:textfield name="tecla" label="Tecla" value=""/>
    <s:submit value="Buscar"/>
</s:form>

<h3>Buscar por ejemplo</h3>
<s:form action="Articulo_selectByExampleArticulo">
    <s:textfield name="descripcion1" label="Descripcion 1" value=""/>
    <s:textfield name="descripcion2" label="Descripcion 2" value=""/>
    <s:textfield name="descripcion3" label="Descripcion 3" value=""/>
    <s:textfield name="precio" label="Precio" value=""/>
    <s:textfield name="precioOferta" label="Precio oferta" value=""/>
    <s:textfield name="unidad" label="Unidad" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="Articulo_printArticulos">
    <s:textfield name="descripcion1" label="Descripcion 1" value=""/>
    <s:textfield name="descripcion2" label="Descripcion 2" value=""/>
    <s:textfield name="descripcion3" label="Descripcion 3" value=""/>
    <s:textfield name="precio" label="Precio" value=""/>
    <s:textfield name="precioOferta" label="Precio oferta" value=""/>
    <s:textfield name="unidad" label="Unidad" value=""/>
    <s:submit value="Imprimir los que coinciden"/>
</s:form>
<s:form action="Articulo_selectAllArticulo"><s:submit value="Listar todos"/></s:form>
<s:form action="Articulo_printAllArticulos"><s:submit value="Imprimir todos"/></s:form>

<s:if test="articulo != null && articulo.idArticulo != null">
<h3>Articulo seleccionado</h3>
<s:form action="Articulo_updateArticulo">
    <s:hidden name="idArticulo" value="%{articulo.idArticulo}"/>
    <s:textfield name="descripcion1" label="Descripcion 1" value="%{articulo.descripcion1}"/>
    <s:textfield name="descripcion2" label="Descripcion 2" value="%{articulo.descripcion2}"/>
    <s:textfield name="descripcion3" label="Descripcion 3" value="%{articulo.descripcion3}"/>
    <s:textfield name="precio" label="Precio" value="%{articulo.precio}"/>
    <s:textfield name="precioOferta" label="Precio oferta" value="%{articulo.precioOferta}"/>
    <s:textfield name="tecla" label="Tecla" value="%{articulo.tecla}"/>
    <s:textfield name="unidad" label="Unidad" value="%{articulo.unidad}"/>
    <s:textfield name="codInterno" label="SMS" value="%{articulo.codInterno}"/>
    <s:textfield name="ean" label="EAN" value="%{articulo.ean}"/>
    <s:submit value="Modificar"/>
</s:form>
<s:form action="Articulo_deleteArticulo">
    <s:hidden name="idArticulo" value="%{articulo.idArticulo}"/>
    <s:submit value="Eliminar"/>
</s:form>
<s:form action="Articulo_printArticulo">
    <s:hidden name="idArticulo" value="%{articulo.idArticulo}"/>
    <s:hidden name="descripcion1" value="%{articulo.descripcion1}"/>
    <s:hidden name="descripcion2" value="%{articulo.descripcion2}"/>
    <s:hidden name="descripcion3" value="%{articulo.descripcion3}"/>
    <s:hidden name="precio" value="%{articulo.precio}"/>
    <s:hidden name="precioOferta" value="%{articulo.precioOferta}"/>
    <s:hidden name="tecla" value="%{articulo.tecla}"/>
    <s:hidden name="unidad" value="%{articulo.unidad}"/>
    <s:hidden name="codInterno" value="%{articulo.codInterno}"/>
    <s:hidden name="ean" value="%{articulo.ean}"/>
    <s:submit value="Imprimir"/>
</s:form>
</s:if>

<s:if test="listArticulo != null && listArticulo.size() > 0">
<table border="1">
<tr><th>ID</th><th>Descripcion</th><th>Precio</th><th>Oferta</th><th>Tecla</th><th>Unidad</th><th>SMS</th><th>EAN</th><th></th></tr>
<s:iterator value="listArticulo">
<s:url var="editar" action="Articulo_screenUpdateArticulo">
    <s:param name="idArticulo" value="idArticulo"/>
    <s:param name="descripcion1" value="descripcion1"/>
    <s:param name="descripcion2" value="descripcion2"/>
    <s:param name="descripcion3" value="descripcion3"/>
    <s:param name="precio" value="precio"/>
    <s:param name="precioOferta" value="precioOferta"/>
    <s:param name="tecla" value="tecla"/>
    <s:param name="unidad" value="unidad"/>
    <s:param name="codInterno" value="codInterno"/>
    <s:param name="ean" value="ean"/>
</s:url>
<tr><td><s:property value="idArticulo"/></td>
    <td><s:property value="descripcion1"/> <s:property value="descripcion2"/> <s:property value="descripcion3"/></td>
    <td><s:property value="precio"/></td><td><s:property value="precioOferta"/></td>
    <td><s:property value="tecla"/></td><td><s:property value="unidad"/></td>
    <td><s:property value="codInterno"/></td><td><s:property value="ean"/></td>
    <td><s:a href="%{editar}">Editar</s:a></td></tr>
</s:iterator>
</table>
</s:if>
</body></html>
