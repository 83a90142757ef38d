<%@ include file="header.jspf"%>
<s:action name="Cartel_screenInsertCartel" var="tipos" ignoreContextParams="true"/>
<html><head><title>Carteles</title></head><body>
<h2>Carteles</h2>

<h3>Nuevo cartel</h3>
<s:form action="Cartel_insertCartel">
    <s:textfield name="articulo.descripcion1" label="Descripcion 1"/>
    <s:textfield name="articulo.descripcion2" label="Descripcion 2"/>
    <s:textfield name="articulo.descripcion3" label="Descripcion 3"/>
    <s:textfield name="articulo.precio" label="Precio"/>
    <s:textfield name="articulo.precioOferta" label="Precio oferta"/>
    <s:textfield name="articulo.tecla" label="Tecla"/>
    <s:textfield name="articulo.unidad" label="Unidad"/>
    <s:textfield name="articulo.codInterno" label="SMS"/>
    <s:textfield name="articulo.ean" label="EAN"/>
    <s:select name="plantilla.tipo" label="Tipo" list="#tipos.listTipo"/>
    <s:select name="plantilla.tamano" label="Tamaño" list="#tipos.listTamano"/>
    <s:textfield name="dataIni" label="Fecha inicio"/>
    <s:textfield name="dataFi" label="Fecha fin"/>
    <s:submit value="Insertar"/>
</s:form>

<h3>Buscar por ID</h3>
<s:form action="Cartel_selectCartelID">
    <s:textfield name="idCartel" label="ID" value=""/>
    <s:submit value="Buscar"/>
</s:form>

<h3>Buscar por plantilla y articulo</h3>
<s:form action="Cartel_selectCartel">
    <s:select name="plantilla.tipo" label="Tipo" list="#tipos.listTipo"/>
    <s:select name="plantilla.tamano" label="Tamaño" list="#tipos.listTamano"/>
    <s:textfield name="articulo.idArticulo" label="ID articulo" value=""/>
    <s:textfield name="articulo.ean" label="EAN" value=""/>
    <s:textfield name="articulo.codInterno" label="SMS" value=""/>
    <s:textfield name="articulo.tecla" label="Tecla" value=""/>
    <s:textfield name="dataIni" label="Fecha inicio" value=""/>
    <s:textfield name="dataFi" label="Fecha fin" value=""/>
    <s:submit value="Buscar"/>
</s:form>

<h3>Buscar por ejemplo</h3>
<s:form action="Cartel_selectByExampleCartel">
    <s:textfield name="articulo.descripcion1" label="Descripcion 1" value=""/>
    <s:textfield name="articulo.descripcion2" label="Descripcion 2" value=""/>
    <s:textfield name="articulo.descripcion3" label="Descripcion 3" value=""/>
    <s:textfield name="articulo.precio" label="Precio" value=""/>
    <s:textfield name="articulo.precioOferta" label="Precio oferta" value=""/>
    <s:textfield name="articulo.unidad" label="Unidad" value=""/>
    <s:select name="plantilla.tipo" label="Tipo" list="#tipos.listTipo" headerKey="0" headerValue="Todos"/>
    <s:select name="plantilla.tamano" label="Tamaño" list="#tipos.listTamano" headerKey="0" headerValue="Todos"/>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="Cartel_printCarteles">
    <s:textfield name="articulo.descripcion1" label="Descripcion 1" value=""/>
    <s:textfield name="articulo.descripcion2" label="Descripcion 2" value=""/>
    <s:textfield name="articulo.descripcion3" label="Descripcion 3" value=""/>
    <s:textfield name="articulo.precio" label="Precio" value=""/>
    <s:textfield name="articulo.precioOferta" label="Precio oferta" value=""/>
    <s:textfield name="articulo.unidad" label="Unidad" value=""/>
    <s:select name="plantilla.tipo" label="Tipo" list="#tipos.listTipo" headerKey="0" headerValue="Todos"/>
    <s:select name="plantilla.tamano" label="Tamaño" list="#tipos.listTamano" headerKey="0" headerValue="Todos"/>
    <s:submit value="Imprimir los que coinciden"/>
</s:form>
<s:form action="Cartel_selectAllCartel"><s:submit value="Listar todos"/></s:form>
<s:form action="Cartel_printAllCarteles"><s:submit value="Imprimir todos"/></s:form>

<s:if test="cartel != null && cartel.idCartel != null">
<h3>Cartel seleccionado</h3>
<s:form action="Cartel_updateCartel">
    <s:hidden name="idCartel" value="%{cartel.idCartel}"/>
    <s:hidden name="articulo.idArticulo" value="%{cartel.articulo.idArticulo}"/>
    <s:textfield name="articulo.descripcion1" label="Descripcion 1" value="%{cartel.articulo.descripcion1}"/>
    <s:textfield name="articulo.descripcion2" label="Descripcion 2" value="%{cartel.articulo.descripcion2}"/>
    <s:textfield name="articulo.descripcion3" label="Descripcion 3" value="%{cartel.articulo.descripcion3}"/>
    <s:textfield name="articulo.precio" label="Precio" value="%{cartel.articulo.precio}"/>
    <s:textfield name="articulo.precioOferta" label="Precio oferta" value="%{cartel.articulo.precioOferta}"/>
    <s:textfield name="articulo.tecla" label="Tecla" value="%{cartel.articulo.tecla}"/>
    <s:textfield name="articulo.unidad" label="Unidad" value="%{cartel.articulo.unidad}"/>
    <s:textfield name="articulo.codInterno" label="SMS" value="%{cartel.articulo.codInterno}"/>
    <s:textfield name="articulo.ean" label="EAN" value="%{cartel.articulo.ean}"/>
    <s:select name="plantilla.tipo" label="Tipo" list="#tipos.listTipo" value="%{cartel.plantilla.tipo}"/>
    <s:select name="plantilla.tamano" label="Tamaño" list="#tipos.listTamano" value="%{cartel.plantilla.tamano}"/>
    <s:textfield name="dataIni" label="Fecha inicio" value="%{cartel.dataIni}"/>
    <s:textfield name="dataFi" label="Fecha fin" value="%{cartel.dataFi}"/>
    <s:submit value="Modificar"/>
</s:form>
<s:form action="Cartel_deleteCartel">
    <s:hidden name="idCartel" value="%{cartel.idCartel}"/>
    <s:submit value="Eliminar"/>
</s:form>
<s:form action="Cartel_printCartel">
    <s:hidden name="idCartel" value="%{cartel.idCartel}"/>
    <s:hidden name="plantilla.tipo" value="%{cartel.plantilla.tipo}"/>
    <s:hidden name="plantilla.tamano" value="%{cartel.plantilla.tamano}"/>
    <s:hidden name="articulo.descripcion1" value="%{cartel.articulo.descripcion1}"/>
    <s:hidden name="articulo.descripcion2" value="%{cartel.articulo.descripcion2}"/>
    <s:hidden name="articulo.precio" value="%{cartel.articulo.precio}"/>
    <s:hidden name="articulo.precioOferta" value="%{cartel.articulo.precioOferta}"/>
    <s:hidden name="dataIni" value="%{cartel.dataIni}"/>
    <s:hidden name="dataFi" value="%{cartel.dataFi}"/>
    <s:submit value="Imprimir"/>
</s:form>
</s:if>

<s:if test="listCartel != null && listCartel.size() > 0">
<table border="1">
<tr><th>ID</th><th>Plantilla</th><th>EAN</th><th>Articulo</th><th>Precio</th><th>Oferta</th><th>Inicio</th><th>Fin</th><th></th></tr>
<s:iterator value="listCartel">
<tr><td><s:property value="idCartel"/></td>
    <td><s:property value="plantilla.tipo"/> <s:property value="plantilla.tamano"/></td>
    <td><s:property value="articulo.ean"/></td>
    <td><s:property value="articulo.descripcion1"/> <s:property value="articulo.descripcion2"/></td>
    <td><s:property value="articulo.precio"/></td><td><s:property value="articulo.precioOferta"/></td>
    <td><s:property value="dataIni"/></td><td><s:property value="dataFi"/></td>
    <td><a href="Cartel_selectCartelID.action?idCartel=<s:property value="idCartel"/>">Editar</a></td></tr>
</s:iterator>
</table>
</s:if>
</body></html>
