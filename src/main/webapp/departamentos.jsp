<%@ include file="header.jspf"%>
<html><head><title>Departamentos</title></head><body>
<h2>Departamentos</h2>
<%-- The model has a property of its own named departamento: [1] reads the action's record. --%>
<s:set var="dep" value="[1].departamento"/>
<h3>Nuevo departamento</h3>
<s:form action="Departamento_insertDepartamento">
    <s:textfield name="departamento" label="Departamento" value=""/>
    <s:textfield name="codigoDepartamento" label="Codigo" value=""/>
    <s:submit value="Insertar"/>
</s:form>
<h3>Buscar un departamento</h3>
<s:form action="Departamento_selectDepartamento">
    <s:select name="option" label="Opcion" list="{'Buscar por ID','Buscar por CodigoDepartamento'}"/>
    <s:textfield name="idDepartamento" label="ID" value=""/>
    <s:textfield name="codigoDepartamento" label="Codigo" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<h3>Buscar por ejemplo</h3>
<s:iterator value="#{'selectByExampleDepartamento':'Buscar','printDepartamentos':'Imprimir'}">
<s:form action="Departamento_%{key}">
    <s:textfield name="departamento" label="Departamento" value=""/>
    <s:submit value="%{value}"/>
</s:form>
</s:iterator>
<s:form action="Departamento_selectAllDepartamento"><s:submit value="Ver todos"/></s:form>
<s:form action="Departamento_printAllDepartamentos"><s:submit value="Imprimir todos"/></s:form>

<s:if test="#dep != null && #dep.idDepartamento != null">
<h3>Departamento <s:property value="#dep.idDepartamento"/></h3>
<s:iterator value="#{'updateDepartamento':'Modificar','printDepartamento':'Imprimir'}">
<s:form action="Departamento_%{key}">
    <s:hidden name="idDepartamento" value="%{#dep.idDepartamento}"/>
    <s:textfield name="departamento" label="Departamento" value="%{#dep.departamento}"/>
    <s:textfield name="codigoDepartamento" label="Codigo" value="%{#dep.codigoDepartamento}"/>
    <s:submit value="%{value}"/>
</s:form>
</s:iterator>
<s:form action="Departamento_deleteDepartamento">
    <s:hidden name="idDepartamento" value="%{#dep.idDepartamento}"/>
    <s:submit value="Eliminar"/>
</s:form>
</s:if>

<table border="1">
    <tr><th>ID</th><th>Departamento</th><th>Codigo</th></tr>
    <s:iterator value="listDepartamento">
        <tr><td><s:property value="idDepartamento"/></td><td><s:property value="departamento"/></td><td><s:property value="codigoDepartamento"/></td></tr>
    </s:iterator>
</table>
<p><a href="menuA.jsp">Menu</a></p>
</body></html>
