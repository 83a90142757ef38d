package support;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.apache.struts2.StrutsJUnit4TestCase;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

/**
 * Runs actions through struts.xml as the filter would, with one HTTP session per test, the
 * dialogs answered and the TFC schema in place.
 */
public abstract class StrutsTest extends StrutsJUnit4TestCase<Object> {

    protected Map<String, Object> session = new HashMap<String, Object>();
    protected Object action;
    private long openSessions;

    @BeforeClass
    public static void prepare() throws Exception {
        Dialogs.start();
        Db.ensureSchema();
    }

    @Before
    public void clearDialogs() {
        Dialogs.clear();
    }

    @Before
    public void countOpenSessions() {
        openSessions = Db.openSessions();
    }

    /** Each DAO call closes the session it opened, whether it succeeds or fails. */
    @After
    public void noSessionLeftOpen() {
        assertEquals("Hibernate sessions left open", openSessions, Db.openSessions());
    }

    /** Logs the session in as that login name, as LoginAction does. */
    protected void loginAs(String usuario) {
        session.put("usuario", usuario);
    }

    /**
     * Runs one action with the given name/value pairs as request parameters and returns its
     * result; the action stays in {@link #action} for the assertions.
     */
    protected String run(String actionName, String... params) throws Exception {
        initServletMockObjects();
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        ActionProxy proxy = getActionProxy("/" + actionName + ".action");
        proxy.setExecuteResult(false);
        action = proxy.getAction();
        return proxy.execute();
    }

    @Override
    protected void initSession(ActionContext context) {
        context.setSession(session);
    }

    /** A property of the last action, read through its getter (msg, listUsuario, ...). */
    protected Object get(String property) throws Exception {
        String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        return action.getClass().getMethod(getter).invoke(action);
    }
}
