<%@ include file="header.jspf"%>
<html><head><title>Plantillas</title></head><body>
<h2>Plantillas</h2>
<p><a href="Plantilla_screenSelectPlantilla.action">Buscar</a> |
   <a href="Plantilla_screenSelectByExamplePlantilla.action">Buscar por ejemplo</a></p>

<h3>Nueva plantilla</h3>
<s:form action="Plantilla_insertPlantilla">
    <s:textfield name="tipo" label="Tipo"/>
    <s:textfield name="tamano" label="Tamaño"/>
    <s:submit value="Insertar"/>
</s:form>

<h3>Buscar plantilla</h3>
<s:form action="Plantilla_selectPlantilla">
    <s:select name="option" label="Opcion" list="{'Buscar por ID','Buscar Tipo/Tamaño'}"/>
    <s:textfield name="idPlantilla" label="ID" value=""/>
    <s:textfield name="tipo" label="Tipo" value=""/>
    <s:textfield name="tamano" label="Tamaño" value=""/>
    <s:submit value="Buscar"/>
</s:form>

<h3>Buscar por ejemplo</h3>
<s:form action="Plantilla_selectByExamplePlantilla">
    <s:textfield name="tipo" label="Tipo" value=""/>
    <s:textfield name="tamano" label="Tamaño" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="Plantilla_printPlantillas">
    <s:textfield name="tipo" label="Tipo" value=""/>
    <s:textfield name="tamano" label="Tamaño" value=""/>
    <s:submit value="Imprimir las que coinciden"/>
</s:form>
<s:form action="Plantilla_selectAllPlantilla"><s:submit value="Listar todas"/></s:form>
<s:form action="Plantilla_printAllPlantillas"><s:submit value="Imprimir todas"/></s:form>

<s:if test="plantilla != null && plantilla.idPlantilla != null">
<h3>Plantilla seleccionada</h3>
<s:form action="Plantilla_updatePlantilla">
    <s:hidden name="idPlantilla" value="%{plantilla.idPlantilla}"/>
    <s:textfield name="tipo" label="Tipo" value="%{plantilla.tipo}"/>
    <s:textfield name="tamano" label="Tamaño" value="%{plantilla.tamano}"/>
    <s:submit value="Modificar"/>
</s:form>
<s:form action="Plantilla_deletePlantilla">
    <s:hidden name="idPlantilla" value="%{plantilla.idPlantilla}"/>
    <s:submit value="Eliminar"/>
</s:form>
<s:form action="Plantilla_printPlantilla">
    <s:hidden name="idPlantilla" value="%{plantilla.idPlantilla}"/>
    <s:hidden name="tipo" value="%{plantilla.tipo}"/>
    <s:hidden name="tamano" value="%{plantilla.tamano}"/>
    <s:submit value="Imprimir"/>
</s:form>
</s:if>

<s:if test="listPlantilla != null && listPlantilla.size() > 0">
<table border="1">
<tr><th>ID</th><th>Tipo</th><th>Tamaño</th><th></th></tr>
<s:iterator value="listPlantilla">
<s:url var="editar" action="Plantilla_screenUpdatePlantilla">
    <s:param name="idPlantilla" value="idPlantilla"/>
    <s:param name="tipo" value="tipo"/>
    <s:param name="tamano" value="tamano"/>
</s:url>
<tr><td><s:property value="idPlantilla"/></td><td><s:property value="tipo"/></td>
    <td><s:property value="tamano"/></td><td><s:a href="%{editar}">Editar</s:a></td></tr>
</s:iterator>
</table>
</s:if>
</body></html>
