<%@ include file="header.jspf"%>
<html><head><title>Trabajos</title></head><body>
<h2>Trabajos</h2>
<s:form action="Trabajos_selectTrabajo">
    <s:textfield name="trabajo.idTrabajo" label="ID" value=""/>
    <s:submit value="Buscar por ID"/>
</s:form>
<s:form action="Trabajos_selectByExampleTrabajo">
    <s:textfield name="trabajo.idTrabajo" label="ID" value=""/>
    <s:textfield name="trabajo.prioridad" label="Prioridad" value=""/>
    <s:textfield name="trabajo.fechaCreacion" label="Fecha creacion" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="Trabajos_printTrabajos">
    <s:textfield name="trabajo.idTrabajo" label="ID" value=""/>
    <s:textfield name="trabajo.prioridad" label="Prioridad" value=""/>
    <s:textfield name="trabajo.fechaCreacion" label="Fecha creacion" value=""/>
    <s:submit value="Imprimir busqueda"/>
</s:form>
<s:form action="Trabajos_selectAllTrabajo">
    <s:submit value="Ver todos"/>
</s:form>
<s:form action="Trabajos_printAllTrabajos">
    <s:submit value="Imprimir todos"/>
</s:form>
<s:if test="trabajo != null && trabajo.idTrabajo != null">
<h3>Trabajo seleccionado</h3>
<s:form action="Trabajos_updateTrabajo">
    <s:hidden name="trabajo.idTrabajo"/>
    <s:textfield name="trabajo.descripcion" label="Descripcion"/>
    <s:textfield name="trabajo.prioridad" label="Prioridad"/>
    <s:textfield name="trabajo.fechaCreacion" label="Fecha creacion"/>
    <s:submit value="Modificar"/>
</s:form>
<s:form action="Trabajos_deleteTrabajo">
    <s:hidden name="trabajo.idTrabajo"/>
    <s:submit value="Eliminar"/>
</s:form>
<s:form action="Trabajos_printTrabajoList">
    <s:hidden name="trabajo.idTrabajo"/>
    <s:hidden name="trabajo.descripcion"/>
    <s:hidden name="trabajo.prioridad"/>
    <s:hidden name="trabajo.fechaCreacion"/>
    <s:submit value="Imprimir"/>
</s:form>
<table border="1">
    <tr><th>Carteles</th></tr>
    <s:iterator value="trabajo.carteles"><tr><td><s:property/></td></tr></s:iterator>
</table>
</s:if>
<h3>Lista</h3>
<table border="1">
    <tr><th>ID</th><th>Descripcion</th><th>Prioridad</th><th>Fecha creacion</th><th>Carteles</th></tr>
    <s:iterator value="listTrabajo">
        <tr><td><s:property value="idTrabajo"/></td><td><s:property value="descripcion"/></td>
            <td><s:property value="prioridad"/></td><td><s:property value="fechaCreacion"/></td>
            <td><s:property value="carteles.size()"/></td></tr>
    </s:iterator>
</table>
<p><a href="javascript:history.back()">Volver</a></p>
</body></html>
