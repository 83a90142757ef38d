<%@ include file="header.jspf"%>
<html><head><title>Documentos</title></head><body>
<h2>Documentos</h2>
<h3>Nuevo documento</h3>
<s:form action="Documento_insertDocumento">
    <s:textfield name="numeroDocumento" label="Numero"/>
    <s:textfield name="tipoDocumento" label="Tipo"/>
    <s:submit value="Insertar"/>
</s:form>
<h3>Buscar un documento</h3>
<s:form action="Documento_selectDocumento">
    <s:select name="option" label="Opcion" list="{'Buscar por ID','Buscar por Identificacion','Buscar por Tipo Documento'}"/>
    <s:textfield name="idDocumento" label="ID" value=""/>
    <s:textfield name="numeroDocumento" label="Numero" value=""/>
    <s:textfield name="tipoDocumento" label="Tipo" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<h3>Buscar por ejemplo</h3>
<s:iterator value="#{'selectByExampleDocumento':'Buscar','printDocumentos':'Imprimir'}">
<s:form action="Documento_%{key}">
    <s:textfield name="numeroDocumento" label="Numero" value=""/>
    <s:textfield name="tipoDocumento" label="Tipo" value=""/>
    <s:submit value="%{value}"/>
</s:form>
</s:iterator>
<s:form action="Documento_selectAllDocumento"><s:submit value="Ver todos"/></s:form>
<s:form action="Documento_printAllDocumentos"><s:submit value="Imprimir todos"/></s:form>

<s:if test="documento != null && documento.idDocumento != null">
<h3>Documento <s:property value="documento.idDocumento"/></h3>
<s:iterator value="#{'updateDocumento':'Modificar','printDocumento':'Imprimir'}">
<s:form action="Documento_%{key}">
    <s:hidden name="idDocumento" value="%{documento.idDocumento}"/>
    <s:textfield name="numeroDocumento" label="Numero" value="%{documento.numeroDocumento}"/>
    <s:textfield name="tipoDocumento" label="Tipo" value="%{documento.tipoDocumento}"/>
    <s:submit value="%{value}"/>
</s:form>
</s:iterator>
<s:form action="Documento_deleteDocumento">
    <s:hidden name="idDocumento" value="%{documento.idDocumento}"/>
    <s:submit value="Eliminar"/>
</s:form>
</s:if>

<table border="1">
    <tr><th>ID</th><th>Numero</th><th>Tipo</th></tr>
    <s:iterator value="listDocumento">
        <tr><td><s:property value="idDocumento"/></td><td><s:property value="numeroDocumento"/></td><td><s:property value="tipoDocumento"/></td></tr>
    </s:iterator>
</table>
<p><a href="menuA.jsp">Menu</a></p>
</body></html>
