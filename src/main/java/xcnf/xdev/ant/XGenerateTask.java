package xcnf.xdev.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import xcnf.xdev.main.MainGenerate;

/**
 * Ant task for model generation.
 */
public final class XGenerateTask extends Task {

    /** Database url. */
    private String db;
    /** Database user. */
    private String user;
    /** Database user password. */
    private String passwd;
    /** Pattern to select the model. */
    private String select;
    /** Pattern to deselect the model. */
    private String deselect;
    /** Additional where clause. */
    private String where;
    /** Target folder for generated files. */
    private String target;
    /** Forcing property. */
    private String forcegen;
    /** Projects from which the model needs to be generated. */
    private String projects;

    /**
     * Passes the attributes as system properties and runs the generation.
     * @throws BuildException If db, user or passwd is null,
     *                        or when generation of model fails.
     */
    public void execute() throws BuildException {
        // All three required attributes are checked before any system property is written, so a
        // missing one fails the build without changing JVM-wide state.
        if (null == db) {
            throw new BuildException("db attribute required", getLocation());
        }
        if (null == user) {
            throw new BuildException("user attribute required", getLocation());
        }
        if (null == passwd) {
            throw new BuildException("passwd attribute required", getLocation());
        }
        // replaceProperties expands Ant references such as ${db.url} at execution time. The
        // results go into JVM-wide system properties because doGenerate takes no arguments.
        System.setProperty("xcnf.jdbc.url", getProject().replaceProperties(db));
        System.setProperty("xcnf.jdbc.user", getProject().replaceProperties(user));
        System.setProperty("xcnf.jdbc.password", getProject().replaceProperties(passwd));
        // Optional attributes are written only when set. Their previous values are restored after
        // generation, so a value set by this task does not carry over to a later task in the same JVM.
        final String[] keys = {"SELECT", "DESELECT", "WHERE", "TARGET", "X.forcegen", "PROJECTS"};
        final String[] saved = saveProperties(keys);
        if (null != select) {
            System.setProperty("SELECT", getProject().replaceProperties(select));
        }
        if (null != deselect) {
            System.setProperty("DESELECT", getProject().replaceProperties(deselect));
        }
        if (null != where) {
            System.setProperty("WHERE", getProject().replaceProperties(where));
        }
        if (null != target) {
            System.setProperty("TARGET", getProject().replaceProperties(target));
        }
        if (null != forcegen) {
            System.setProperty("X.forcegen", getProject().replaceProperties(forcegen));
        }
        if (null != projects) {
            System.setProperty("PROJECTS", getProject().replaceProperties(projects));
        }

        // Any nonzero result from doGenerate counts as failure, and only 0 lets the build
        // continue.
        try {
            if (0 != MainGenerate.doGenerate()) {
                throw new BuildException("Generation failed!");
            }
        } finally {
            restoreProperties(keys, saved);
        }
        
    }

    /**
     * The current values of the given system properties, for restoreProperties.
     * @param keys Property names.
     * @return Their values, null where unset.
     */
    static String[] saveProperties(String[] keys) {
        final String[] saved = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            saved[i] = System.getProperty(keys[i]);
        }
        return saved;
    }

    /**
     * Sets the given system properties back to the saved values; a null value clears its property.
     * @param keys Property names.
     * @param saved Values from saveProperties.
     */
    static void restoreProperties(String[] keys, String[] saved) {
        for (int i = 0; i < keys.length; i++) {
            if (null == saved[i]) {
                System.clearProperty(keys[i]);
            } else {
                System.setProperty(keys[i], saved[i]);
            }
        }
    }

    /**
     * Set database url.
     * @param db Database url.
     */
    public final void setDb(final String db) {
        // Ant calls each setter for the matching build-file attribute before execute. Values are
        // stored raw and expanded only in execute.
        this.db = db;
    }

    /**
     * Set database user.
     * @param user Database user.
     */
    public final void setUser(final String user) {
        this.user = user;
    }

    /**
     * Set user password.
     * @param passwd User password.
     */
    public final void setPasswd(final String passwd) {
        this.passwd = passwd;
    }

    /**
     * Pattern is used to select subset of database schema.
     *
     * @param select Pattern to select subset of database schema.
     */
    public final void setSelect(final String select) {
        this.select = select;
    }

    /**
     * Pattern is used to deselect subset of database schema.
     *
     * @param deselect Pattern to deselect subset of database schema.
     */
    public final void setDeselect(final String deselect) {
        this.deselect = deselect;
    }

    /**
     * Additional where clause.
     *
     * @param where Additional where clause.
     */
    public final void setWhere(final String where) {
        this.where = where;
    }

    /**
     * Target folder for generated files.
     *
     * @param target Target folder for generated files.
     */
    public final void setTarget(final String target) {
        this.target = target;
    }

    /**
     * Forcing property.
     *
     * @param forcegen Forcing property.
     */
    public final void setForcegen(final String forcegen) {
        this.forcegen = forcegen;
    }

    /**
     * @param projects Projects from which the model needs to be generated.
     */
    public final void setProjects(final String projects) {
        this.projects = projects;
    }

}
