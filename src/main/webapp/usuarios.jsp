<%@ include file="header.jspf"%>
<html><head><title>Usuarios</title></head><body>
<h2>Usuarios</h2>
<h3>Nuevo usuario</h3>
<s:form action="Usuario_insertUsuario">
<%@ include file="usuarioAlta.jspf"%>
    <s:submit value="Insertar"/>
</s:form>
<h3>Buscar un usuario</h3>
<s:form action="Usuario_selectUsuario">
    <s:select name="option" label="Opcion" list="{'Buscar por ID','Buscar por Usuario','Buscar por Telefono','Buscar por Email'}"/>
    <s:textfield name="idUsuario" label="ID" value=""/>
    <s:textfield name="login.usuario" label="Usuario" value=""/>
    <s:textfield name="telefonoUsuario" label="Telefono" value=""/>
    <s:textfield name="emailUsuario" label="Email" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<h3>Buscar por ejemplo</h3>
<s:form action="Usuario_selectByExampleUsuario">
    <s:select name="tipoUsuario" label="Tipo" list="{'','A','R','U'}" value="''"/>
    <s:select name="estadoEnSistema" label="Estado" list="{'','A','B'}" value="''"/>
    <s:textfield name="departamento.codigoDepartamento" label="Codigo departamento" value=""/>
    <s:submit value="Buscar"/>
</s:form>
<s:form action="Usuario_printUsuarios">
    <s:select name="tipoUsuario" label="Tipo" list="{'','A','R','U'}" value="''"/>
    <s:select name="estadoEnSistema" label="Estado" list="{'','A','B'}" value="''"/>
    <s:textfield name="departamento.codigoDepartamento" label="Codigo departamento" value=""/>
    <s:submit value="Imprimir por ejemplo"/>
</s:form>
<s:form action="Usuario_selectAllUsuario"><s:submit value="Ver todos"/></s:form>
<s:form action="Usuario_printAllUsuarios"><s:submit value="Imprimir todos"/></s:form>

<s:if test="usuario != null && usuario.idUsuario != null">
<h3>Usuario <s:property value="usuario.idUsuario"/> (<s:property value="usuario.login.usuario"/>)</h3>
<s:form action="Usuario_updateUsuario">
    <s:hidden name="idUsuario" value="%{usuario.idUsuario}"/>
    <s:hidden name="departamento.codigoDepartamento" value="%{usuario.departamento.codigoDepartamento}"/>
    <s:select name="tipoUsuario" label="Tipo" list="{'A','R','U'}" value="%{usuario.tipoUsuario}"/>
    <s:select name="estadoEnSistema" label="Estado" list="{'A','B'}" value="%{usuario.estadoEnSistema}"/>
    <s:textfield name="emailUsuario" label="Email" value="%{usuario.emailUsuario}"/>
    <s:textfield name="telefonoUsuario" label="Telefono" value="%{usuario.telefonoUsuario}"/>
    <s:submit value="Modificar"/>
</s:form>
<s:iterator value="#{'lockUsuario':'Bloquear','unlockUsuario':'Desbloquear'}">
<s:form action="Usuario_%{key}">
    <s:hidden name="idUsuario" value="%{usuario.idUsuario}"/>
    <s:hidden name="tipoUsuario" value="%{usuario.tipoUsuario}"/>
    <s:hidden name="emailUsuario" value="%{usuario.emailUsuario}"/>
    <s:hidden name="telefonoUsuario" value="%{usuario.telefonoUsuario}"/>
    <s:hidden name="departamento.idDepartamento" value="%{usuario.departamento.idDepartamento}"/>
    <s:hidden name="departamento.departamento" value="%{usuario.departamento.departamento}"/>
    <s:hidden name="departamento.codigoDepartamento" value="%{usuario.departamento.codigoDepartamento}"/>
    <s:submit value="%{value}"/>
</s:form>
</s:iterator>
<s:form action="Usuario_updateAutoLogin">
    <s:hidden name="idUsuario" value="%{usuario.idUsuario}"/>
    <s:hidden name="login.usuario" value="%{usuario.login.usuario}"/>
    <s:submit value="Generar nuevo password"/>
</s:form>
<s:form action="Usuario_deleteUsuario">
    <s:hidden name="idUsuario" value="%{usuario.idUsuario}"/>
    <s:hidden name="login.idLogin" value="%{usuario.login.idLogin}"/>
    <s:submit value="Eliminar"/>
</s:form>
<s:form action="Usuario_printUsuario">
    <s:hidden name="idUsuario" value="%{usuario.idUsuario}"/>
    <s:hidden name="login.usuario" value="%{usuario.login.usuario}"/>
    <s:hidden name="departamento.codigoDepartamento" value="%{usuario.departamento.codigoDepartamento}"/>
    <s:hidden name="tipoUsuario" value="%{usuario.tipoUsuario}"/>
    <s:hidden name="estadoEnSistema" value="%{usuario.estadoEnSistema}"/>
    <s:hidden name="emailUsuario" value="%{usuario.emailUsuario}"/>
    <s:hidden name="telefonoUsuario" value="%{usuario.telefonoUsuario}"/>
    <s:submit value="Imprimir"/>
</s:form>
</s:if>

<table border="1">
    <tr><th>ID</th><th>Usuario</th><th>Nombre</th><th>Departamento</th><th>Tipo</th><th>Estado</th><th>Email</th><th>Telefono</th></tr>
    <s:iterator value="listUsuario">
        <tr><td><s:property value="idUsuario"/></td><td><s:property value="login.usuario"/></td>
            <td><s:property value="persona.nombre"/> <s:property value="persona.apellido1"/></td>
            <td><s:property value="departamento.codigoDepartamento"/></td><td><s:property value="tipoUsuario"/></td>
            <td><s:property value="estadoEnSistema"/></td><td><s:property value="emailUsuario"/></td>
            <td><s:property value="telefonoUsuario"/></td></tr>
    </s:iterator>
</table>
<p><a href="menuA.jsp">Menu</a></p>
</body></html>
