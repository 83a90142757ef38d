<%@ include file="header.jspf"%>
<html><head><title>Trabajos rechazados</title></head><body>
<h2>Trabajos rechazados</h2>
<s:set var="print" value="'Rechazados_printTrabajoRechazado'"/>
<%@ include file="tienda.jspf"%>
