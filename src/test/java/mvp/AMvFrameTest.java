package mvp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import xcnf.basicPackage.Global;

public class AMvFrameTest
{
    /** Children with end tags, as an XML writer gives them, are read panel after panel. */
    @Test
    public void parseParamsReadsTheEndTags()
    {
        Global.init();
        AMvFrame f = new AMvFrame()
        {
            private static final long serialVersionUID = 1L;

            public String getLayoutContext()
            {
                return "test";
            }
        };
        f.parseParams("<top><name>apps</name><label>Applications</label><selectLabel>Select</selectLabel>"
            + "<type>mvp.MasterPanel</type><params>XApplication</params></top>"
            + "<bottom><name>buttons</name><label>Buttons</label><type>mvp.DetailPanel</type>"
            + "<params>apps Buttons XButton</params><name>more</name><label>More</label><type>mvp.DetailPanel</type></bottom>"
            + "<switches><name>s</name><label>Switch</label></switches>"
            + "<functions></functions><options>XOptions</options>");

        assertEquals("Select", f.myTopPanel[0].getSelectLabel());
        assertEquals("apps Buttons XButton", ((AMvPanel)f.myBottomPanel[0]).myParams);
        assertEquals("More", f.myBottomPanel[1].getLabel());
        assertEquals("Switch", f.getSwitches()[0].getLabel());
        assertEquals(0, f.getFunctions().length);
        assertEquals("XOptions", f.myOptionsViewName);
    }

    /** A section the frame does not know ends the parse instead of hanging; sections before it stay set. */
    @Test(timeout = 10000)
    public void parseParamsStopsAtAnUnknownSection()
    {
        Global.init();
        AMvFrame f = new AMvFrame()
        {
            private static final long serialVersionUID = 1L;

            public String getLayoutContext()
            {
                return "test";
            }
        };
        // the parse error is reported through Global.err, kept silent here
        Global.pushSilentErr();
        try
        {
            f.parseParams("<options>XOptions</options><title>Frame</title><switches></switches>");
        }
        finally
        {
            Global.popSilentErr();
        }

        assertEquals("XOptions", f.myOptionsViewName);
    }
}
