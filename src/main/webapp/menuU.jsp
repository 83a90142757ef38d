<%@ include file="header.jspf"%>
<html><head><title>Menu Tienda</title></head><body>
<h2>Menu Tienda</h2>
<p>Usuario: <s:property value="#session.usuario"/></p>
<ul>
    <li><a href="Pendientes_screenSelectTrabajosNoImpresos.action">Trabajos pendientes</a></li>
    <li><a href="Impresos_screenSelectTrabajosImpresos.action">Trabajos impresos</a></li>
    <li><a href="Rechazados_screenSelectTrabajosRechazados.action">Trabajos rechazados</a></li>
    <li><a href="Incidencia_screenSelectUserIncidencias.action">Incidencias</a></li>
    <li><a href="Incidencia_screenInsertIncidencia.action">Nueva incidencia</a></li>
    <li><a href="Password_screenUpdateManualLogin.action">Cambiar mi password</a></li>
    <li><a href="logout.action">Salir</a></li>
</ul>
</body></html>
