<%@ include file="header.jspf"%>
<html><head><title>Personas</title></head><body>
<h2>Personas</h2>
<h3>Nueva persona</h3>
<s:form action="Persona_insertPersona">
    <s:textfield name="documento.numeroDocumento" label="Documento"/>
    <s:textfield name="documento.tipoDocumento" label="Tipo documento"/>
    <s:textfield name="nombre" label="Nombre"/>
    <s:textfield name="apellido1" label="Apellido 1"/>
    <s:textfield name="apellido2" label="Apellido 2"/>
    <s:textfield name="idioma" label="Idioma"/>
    <s:textfield name="telefono" label="Telefono"/>
    <s:textfield name="email" label="Email"/>
    <s:submit value="Insertar"/>
</s:form>
<h3>Buscar una persona</h3>
<s:form action="Persona_selectPersona">
    <s:select name="option" label="Opcion" list="{'Buscar por ID','Buscar por Documento','Buscar por Telefono','Buscar por Email'}"/>
    <s:textfield name="idPersona" label="ID" value=""/>
    <s:textfield name="documento.numeroDocumento" label="Documento" value=""/>
    <s:textfield name="telefono" label="Telefono" value=""/>
    <s:textfield name="email" label="Email" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<h3>Buscar por ejemplo</h3>
<s:iterator value="#{'selectByExamplePersona':'Buscar','printPersonas':'Imprimir'}">
<s:form action="Persona_%{key}">
    <s:textfield name="documento.tipoDocumento" label="Tipo documento" value=""/>
    <s:textfield name="nombre" label="Nombre" value=""/>
    <s:textfield name="apellido1" label="Apellido 1" value=""/>
    <s:textfield name="apellido2" label="Apellido 2" value=""/>
    <s:textfield name="idioma" label="Idioma" value=""/>
    <s:submit value="%{value}"/>
</s:form>
</s:iterator>
<s:form action="Persona_selectAllPersona"><s:submit value="Ver todas"/></s:form>
<s:form action="Persona_printAllPersonas"><s:submit value="Imprimir todas"/></s:form>

<s:if test="persona != null && persona.idPersona != null">
<h3>Persona <s:property value="persona.idPersona"/> (documento <s:property value="persona.documento.numeroDocumento"/>)</h3>
<s:form action="Persona_updatePersona">
    <s:hidden name="idPersona" value="%{persona.idPersona}"/>
    <s:textfield name="nombre" label="Nombre" value="%{persona.nombre}"/>
    <s:textfield name="apellido1" label="Apellido 1" value="%{persona.apellido1}"/>
    <s:textfield name="apellido2" label="Apellido 2" value="%{persona.apellido2}"/>
    <s:textfield name="idioma" label="Idioma" value="%{persona.idioma}"/>
    <s:textfield name="telefono" label="Telefono" value="%{persona.telefono}"/>
    <s:textfield name="email" label="Email" value="%{persona.email}"/>
    <s:submit value="Modificar"/>
</s:form>
<s:form action="Persona_deletePersona">
    <s:hidden name="idPersona" value="%{persona.idPersona}"/>
    <s:hidden name="documento.idDocumento" value="%{persona.documento.idDocumento}"/>
    <s:submit value="Eliminar"/>
</s:form>
<s:form action="Persona_printPersona">
    <s:hidden name="idPersona" value="%{persona.idPersona}"/>
    <s:hidden name="documento.idDocumento" value="%{persona.documento.idDocumento}"/>
    <s:hidden name="documento.numeroDocumento" value="%{persona.documento.numeroDocumento}"/>
    <s:hidden name="documento.tipoDocumento" value="%{persona.documento.tipoDocumento}"/>
    <s:hidden name="nombre" value="%{persona.nombre}"/>
    <s:hidden name="apellido1" value="%{persona.apellido1}"/>
    <s:hidden name="apellido2" value="%{persona.apellido2}"/>
    <s:hidden name="idioma" value="%{persona.idioma}"/>
    <s:hidden name="telefono" value="%{persona.telefono}"/>
    <s:hidden name="email" value="%{persona.email}"/>
    <s:submit value="Imprimir"/>
</s:form>
</s:if>

<table border="1">
    <tr><th>ID</th><th>Documento</th><th>Tipo</th><th>Nombre</th><th>Apellidos</th><th>Idioma</th><th>Telefono</th><th>Email</th></tr>
    <s:iterator value="listPersona">
        <tr><td><s:property value="idPersona"/></td><td><s:property value="documento.numeroDocumento"/></td>
            <td><s:property value="documento.tipoDocumento"/></td><td><s:property value="nombre"/></td>
            <td><s:property value="apellido1"/> <s:property value="apellido2"/></td><td><s:property value="idioma"/></td>
            <td><s:property value="telefono"/></td><td><s:property value="email"/></td></tr>
    </s:iterator>
</table>
<p><a href="menuA.jsp">Menu</a></p>
</body></html>
