package controller;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Before;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import support.StrutsTest;

/** The catalogue screens' tests: a logged-in session, and the PDF that a print writes. */
public abstract class CatalogoCase extends StrutsTest {

    @Before
    public void login() {
        loginAs("userA");
    }

    /** Runs a print action and returns the first page's text of the PDF it wrote, or "". */
    protected String print(String actionName, String... params) throws Exception {
        long since = System.currentTimeMillis();
        assertEquals("OK", run(actionName, params));
        long newest = 0;
        for (File f : new File("carteleriaTemp").listFiles()) {
            String n = f.getName();
            if (n.matches("\\d+\\.pdf")) {
                newest = Math.max(newest, Long.parseLong(n.substring(0, n.length() - 4)));
            }
        }
        return newest < since ? "" : PdfTextExtractor.getTextFromPage(new PdfReader("carteleriaTemp/" + newest + ".pdf"), 1);
    }
}
