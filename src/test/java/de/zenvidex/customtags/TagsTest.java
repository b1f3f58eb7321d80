/*
 * Drives three custom JSP body tags through Spring's mock page context and checks the markup they
 * write. The tags are AccessChecker, PageNavigator and UserCategories. run copies the container's
 * call sequence and returns everything written to the shared mock response. The page, response and
 * user parameters are instance fields, so each test starts fresh, since JUnit creates a new
 * instance per test method. The tags find their inputs as page attributes, such as the security
 * manager, user, user settings and search criteria.
 */
package de.zenvidex.customtags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zenvidex.content.infobit.db.record.RecordUsers;
import de.zenvidex.content.infobit.managers.PortalSecurityManager;
import de.zenvidex.content.services.managers.UserParameters;
import de.zenvidex.db.DbConnection;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class TagsTest
{
    /**
     * run returns the whole response text, so output from earlier runs on the same response stays
     * in it.
     */
    MockHttpServletResponse response = new MockHttpServletResponse();
    MockPageContext page = new MockPageContext(new MockServletContext(), new MockHttpServletRequest(), response);
    UserParameters userconfig = new UserParameters();

    /** Runs a body tag the way the JSP container does and gives what it wrote. */
    String run(BodyTagSupport tag, String body) throws Exception
    {
        // The user settings are put into session scope on each run, so changes made by a test
        // before run are seen by the tag.
        page.setAttribute("userconfig", userconfig, PageContext.SESSION_SCOPE);
        tag.setPageContext(page);
        tag.doStartTag();
        // The body is attached after doStartTag, as the container does before doInitBody and
        // doAfterBody.
        tag.setBodyContent(new MockBodyContent(body, response, page.getOut()));
        tag.doInitBody();
        tag.doAfterBody();
        tag.doEndTag();
        // Flushing moves the tag output from the page writer into the response so
        // getContentAsString can return it.
        page.getOut().flush();
        return response.getContentAsString();
    }

    /**
     * Builds an AccessChecker for the action on service "portal". When access is refused, the tag
     * is expected to write "kein Zugriff" in place of the body.
     */
    AccessChecker checker(String action)
    {
        AccessChecker tag = new AccessChecker();
        tag.setAccessLevel(action);
        tag.setCurrentService("portal");
        tag.setContent("kein Zugriff");
        return tag;
    }

    @Test
    public void accessCheckerShowsTheBodyOnlyToAUserWithTheAction() throws Exception
    {
        PortalSecurityManager security = new PortalSecurityManager(new DbConnection().getFactory());
        page.setAttribute("securitymng", security, PageContext.APPLICATION_SCOPE);
        // Logs on as admin, and the test expects this user to hold DELETE_ANY_USER, so the body is
        // written followed by a newline.
        RecordUsers admin = security.getlogOnUser("admin", "admin");
        page.setAttribute("userobject", admin, PageContext.SESSION_SCOPE);
        assertEquals("geheim\n", run(checker("DELETE_ANY_USER"), "geheim"));

        // A new response and page keep the second run's output apart from the first. The security
        // manager has to be registered again on the new page.
        response = new MockHttpServletResponse();
        page = new MockPageContext(new MockServletContext(), new MockHttpServletRequest(), response);
        page.setAttribute("securitymng", security, PageContext.APPLICATION_SCOPE);
        page.setAttribute("userobject", new RecordUsers(-1, 0, "gast", "", "", "", ""), PageContext.SESSION_SCOPE);
        assertEquals("kein Zugriff\n", run(checker("DELETE_ANY_USER"), "geheim"));
    }

    @Test
    public void pageNavigatorLinksEveryPageAndEndsAtTheLastResult() throws Exception
    {
        // 40 results at 10 per page give four pages, 1-10 to 31-40, with the first one marked red.
        // No link may begin at 41.
        userconfig.setResultsPerPage(10);
        userconfig.setPagesPerPage(5);
        page.setAttribute("criteria", "Kanal & Bau", PageContext.SESSION_SCOPE);
        PageNavigator tag = new PageNavigator();
        tag.setRequestPage("search.jsp");
        tag.setResultSize(40);
        String links = run(tag, "");
        assertTrue(links, links.contains("getbegin=1&getend=10\" ><font color=\"red\">1-10</font>"));
        assertTrue(links, links.contains("getbegin=31&getend=40\" >31-40"));
        assertTrue(links, links.contains("setofpages=3&getbegin=31&getend=40\" > <img"));
        assertFalse(links, links.contains("getbegin=41"));
        // The criteria are URL-encoded into the links: the space becomes "+" and "&" becomes
        // "%26".
        assertTrue(links, links.contains("search_param=Kanal+%26+Bau&"));
    }

    @Test
    public void userCategoriesListsEachCategoryWithItsOwnSubCategories() throws Exception
    {
        UserCategories tag = new UserCategories();
        // The expected output is a category option followed by its own subcategories, each with a
        // leading space, and then a closing OPTGROUP before the next category.
        tag.setDataFile("categories.xml");
        String options = run(tag, "");
        assertTrue(options, options.contains("<OPTION value=\"Planung\" >_ _ _Planung_ _ _</OPTION>\n<OPTION value=\"Ingenieurbuero\" > Ingenieurbuero</OPTION>\n"
                + "<OPTION value=\"Vermessung\" > Vermessung</OPTION>\n</OPTGROUP>\n<OPTION value=\"Kanalbau\""));
    }
}
