<%@ include file="header.jspf"%>
<html><head><title>Trabajos impresos</title></head><body>
<h2>Trabajos impresos</h2>
<s:set var="print" value="'Impresos_printTrabajoImpreso'"/>
<%@ include file="tienda.jspf"%>
