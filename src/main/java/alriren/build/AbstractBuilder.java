package alriren.build;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import alriren.app.ApplicationModel;

/**
 * Keeps a property table for expanding ${name} references in UI definition values. User
 * properties, from a resource bundle or from property elements, take precedence over system
 * properties of the same name.
 */
public abstract class AbstractBuilder
    extends AbstractVisitor
    implements Builder
{

    // Logging.
    static Logger logger = LoggerFactory.getLogger(AbstractBuilder.class);

    // The application base model.
    private final ApplicationModel base;

    // Properties.
    private final Properties properties = new Properties();

    // User properties.
    private final Properties userProperties = new Properties();

    /**
     * Create new AbstractBuilder instance.
     * 
     * @param base the base model
     */
    public AbstractBuilder(ApplicationModel base)
    {
        super();
        this.base = base;
        // User properties must be loaded first. setProperty skips names that are already user
        // properties, so system properties cannot replace them.
        setUserProperties();
        setSystemProperties();
    }

    protected final ApplicationModel getBase()
    {
        return base;
    }

    @Override
    public Object visit(VisitableProperty o, Object data)
        throws Exception
    {
        String name;
        String value;
        // A property element is recorded only when both name and value are non-blank. Both are
        // expanded first, so a value may refer to properties set earlier.
        if (null != (name = ensure(o.getName()))
            && null != (value = ensure(o.getValue())))
        {
            this.setUserProperty(name, value);
        }
        return null;
    }

    @Override
    public Object visit(VisitableModel o, Object data)
        throws Exception
    {
        return null;
    }

    /**
     * Returns the result of visiting the border, or null when there are no constraints or no
     * border.
     */
    public Object visit(final VisitableConstraints o, Object data)
        throws Exception
    {
        Object result = null;
        if (null != o)
        {
            final BorderType border = o.getBorder();
            if (null != border)
            {
                // The border object must be a VisitableBorder for this cast to succeed.
                result = visit((VisitableBorder) border, data);
            }
        }
        return result;
    }

    public String getProperty(String name)
    {
        // Returns null for a null or unknown name, and logs a warning.
        final String property = null == name ? null : (String) properties
            .get(name);
        if (null == property)
        {
            logger.warn("Missing property '" + name + "' - ignored.");
        }
        return property;
    }

    public String ensure(String val)
        throws BuildException
    {
        // Trims the value and turns blank or null into null before expansion. For example, "  ${a}
        // " becomes the value of a.
        val = val != null && (val = val.trim()).length() > 0 ? val : null;
        return expandProperty(val);
    }

    /**
     * Set property unless a user property of the same name exists.
     * 
     * @param name the property name
     */
    void setProperty(String name, String value)
    {
        // A system property never replaces a user property of the same name.
        if (null == userProperties.get(name))
        {
            properties.put(name, value);
        }
    }

    /**
     * Set user property. User properties can only be overwritten by other user
     * properties. In particular, they may shadow system properties.
     * 
     * @param name the property name
     * @see #getProperty()
     */
    void setUserProperty(String name, String value)
    {
        // Written to both tables so that a later setProperty with this name is ignored.
        userProperties.put(name, value);
        properties.put(name, value);
    }

    String expandProperty(final String value)
        throws BuildException
    {
        try
        {
            return replaceProperties(value, properties);
        }
        catch (ParseException ex)
        {
            // The parse position is dropped; only the message is carried over.
            throw new BuildException(ex.getMessage());
        }
    }

    private void setSystemProperties()
    {
        final Properties properties = System.getProperties();
        for (Enumeration e = properties.keys(); e.hasMoreElements();)
        {
            final Object name = e.nextElement();
            final String value = properties.get(name).toString();
            setProperty(name.toString(), value);
        }
    }

    private void setUserProperties()
    {
        try
        {
            // The bundle is named after the model's fully qualified class name. If no bundle
            // exists, there are simply no user properties.
            final ResourceBundle bundle = ResourceBundle.getBundle(base
                .getClass().getName());
            for (Enumeration e = bundle.getKeys(); e.hasMoreElements();)
            {
                final Object name = e.nextElement();
                final String value = bundle.getString(name.toString());
                setUserProperty(name.toString(), value);
            }
        }
        catch (MissingResourceException ignored)
        {

        }
    }

    /**
     * <p>
     * Replace string values in the form ${name} with values from the provided
     * properties.
     * </p>
     * 
     * @param s A string to substitue in.
     * @param props The properties to use.
     * @return The modified string.
     * @exception ParseException Invalid input string encountered.
     */
    static String replaceProperties(String s, Map props)
        throws ParseException
    {
        // A null input gives a null output.
        if (s == null)
        {
            return null;
        }
        final List fragments = new ArrayList();
        final List references = new ArrayList();
        parsePropertyString(s, fragments, references);
        final StringBuffer buf = new StringBuffer();
        for (Iterator frags = fragments.iterator(), refs = references
            .iterator(); frags.hasNext();)
        {
            Object fragment = frags.next();
            if (fragment == null)
            {
                // An undefined reference is kept literally. For example, "${x}" stays "${x}" when
                // x is not set.
                final String propertyName = refs.next().toString();
                fragment = props.containsKey(propertyName) ? (String) props
                    .get(propertyName) : ("${" + propertyName + "}");
            }
            buf.append(fragment);
        }
        return buf.toString();
    }

    /**
     * <p>
     * Parse string for property references and populate two lists: the
     * fragments list holds the constant substrings, with null marking the
     * position of each property reference, and the references list holds the
     * names of the referenced properties in order.
     * </p>
     * 
     * @param value Unparsed String to parse into property references
     *            and/or component string values.
     * @param fragments Storage for unparsed components parsed.
     * @param references Storage for the property names referenced
     *            ("blanks" in fragments).
     * @exception ParseException Invalid input string encountered.
     */
    static void parsePropertyString(String value, List fragments,
        List references)
        throws ParseException
    {
        // Example: "a${b}c$$d" gives fragments ["a", null, "c", "$", "d"] and references ["b"].
        int prev = 0;
        int index;
        while ((index = value.indexOf("$", prev)) != -1)
        {
            // add any preceding unparsed string to the fragment string
            // vector.
            if (index > 0)
            {
                fragments.add(value.substring(prev, index));
            }
            // if this is the last $ element it is not part of a property
            // reference, so we should skip to the next part of the string.
            // There can be no property elements after this.
            if (index == (value.length() - 1))
            {
                // A lone trailing $ is kept as-is.
                fragments.add("$");
                prev = index + 1;
                break;
            }
            // find property reference and add it into the references and
            // fragments list.
            if (value.charAt(index + 1) == '{')
            {
                // An unterminated "${" throws, reporting the index of the $.
                final int end = value.indexOf('}', index);
                if (end == -1)
                {
                    throw new ParseException(value, index);
                }
                final String propertyName = value
                    .substring(index + 2, end).trim();
                fragments.add(null);
                references.add(propertyName);
                prev = end + 1;
            }
            else
            {
                // if the $ is escaped, treat accordingly.
                fragments.add((value.charAt(index + 1) == '$') ? "$"
                    : value.substring(index, index + 2));
                prev = index + 2;
                continue;
            }
        }
        // add any trailing unparsed string to the fragment strings vector
        if (prev < value.length())
        {
            fragments.add(value.substring(prev));
        }
    }

}
