<%-- A portal page: the factory and the security manager in application scope, the logged-on user
     and his settings in the session, a search, and the three tags of the back end. --%>
<%@ page contentType="text/html; charset=UTF-8"
    import="de.zenvidex.db.DbConnection, de.zenvidex.db.JdbcFactory,
            de.zenvidex.content.infobit.db.record.RecordUsers,
            de.zenvidex.content.infobit.managers.InfobitManager,
            de.zenvidex.content.infobit.managers.PortalSecurityManager,
            de.zenvidex.content.infobit.managers.SearchDefinition,
            de.zenvidex.content.services.managers.UserParameters" %>
<%@ taglib uri="http://zenvidex.de/tags" prefix="zx" %>
<%
    if (application.getAttribute("factory") == null)
        application.setAttribute("factory", new DbConnection().getFactory());
    JdbcFactory factory = (JdbcFactory) application.getAttribute("factory");
    if (application.getAttribute("securitymng") == null)
        application.setAttribute("securitymng", new PortalSecurityManager(factory));
    PortalSecurityManager security = (PortalSecurityManager) application.getAttribute("securitymng");
    if (session.getAttribute("userconfig") == null) {
        UserParameters settings = new UserParameters();
        settings.setResultsPerPage(10);
        settings.setPagesPerPage(5);
        session.setAttribute("userconfig", settings);
    }
    if (request.getParameter("login") != null) {
        RecordUsers user = security.getlogOnUser(request.getParameter("login"), request.getParameter("password"));
        if (user != null) session.setAttribute("userobject", user);
        else session.removeAttribute("userobject");
    }
    String criteria = request.getParameter("search_param");
    if (criteria == null) criteria = "";
    session.setAttribute("criteria", criteria);
    if (request.getParameter("getbegin") != null) session.setAttribute("getbegin", request.getParameter("getbegin"));
    if (request.getParameter("setofpages") != null) session.setAttribute("setofpages", request.getParameter("setofpages"));
    SearchDefinition search = new SearchDefinition();
    search.setSearchByName(true);
    int found = new InfobitManager(factory).findResult(search, criteria).size();
%>
<html>
<body>
<form method="post" action="index.jsp">
  <input name="login"/> <input name="password" type="password"/> <input type="submit" value="Anmelden"/>
</form>
<zx:accessChecker accessLevel="DELETE_ANY_USER" currentService="portal" content="<p>Keine Berechtigung</p>">
<p>Benutzer verwalten</p>
</zx:accessChecker>
<p><%= found %> Infobits</p>
<zx:pageNavigator requestPage="index.jsp" resultSize="<%= found %>"
    pageStartPic="start.gif" pageBackPic="back.gif" pageForwardPic="forward.gif" pageEndPic="end.gif">
</zx:pageNavigator>
<select name="categories" multiple="multiple">
<zx:userCategories dataFile="categories.xml">
</zx:userCategories>
</select>
</body>
</html>
