package xcnf.xdev.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import xcnf.xdev.main.MainXmlViewExport;

/**
 * Ant task for export of view meta data into xml format.
 */
public final class XXmlViewExportTask extends Task {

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
    /** Target folder for exported xml files. */
    private String target;
    /** A primary key of application to export view meta data from. Defaults to 2. */
    private String appId;
    
    /**
     * Export view meta data.
     * @throws BuildException If db, user or passwd is null,
     *                        or when export of view meta data fails.
     */
    public void execute() throws BuildException {
        // The required checks come first, so a missing attribute fails before any system property
        // is written.
        if (null == db) {
            throw new BuildException("db attribute required", getLocation());
        }
        if (null == user) {
            throw new BuildException("user attribute required", getLocation());
        }
        if (null == passwd) {
            throw new BuildException("passwd attribute required", getLocation());
        }
        // replaceProperties expands ${...} references in each value. The results are JVM-wide and
        // outlive this task.
        System.setProperty("xcnf.jdbc.url", getProject().replaceProperties(db));
        System.setProperty("xcnf.jdbc.user", getProject().replaceProperties(user));
        System.setProperty("xcnf.jdbc.password", getProject().replaceProperties(passwd));
        // Unlike the other optional values, the application id is always written, so an earlier
        // value is never left over. Without appId it is "2".
        System.setProperty("xcnf.application", getProject().replaceProperties(getAppId()));
        // Optional values are set only when given. Their previous values are restored after the
        // export, so a value set by this task does not carry over to a later task in the same JVM.
        final String[] keys = {"SELECT", "DESELECT", "WHERE", "TARGET"};
        final String[] saved = XGenerateTask.saveProperties(keys);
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

        // A nonzero result from doExport fails the build, and 0 means success.
        try {
            if (0 != MainXmlViewExport.doExport()) {
                throw new BuildException("XML View Export failed!");
            }
        } finally {
            XGenerateTask.restoreProperties(keys, saved);
        }
    }

    /**
     * Set database url.
     * @param db Database url.
     */
    public final void setDb(final String db) {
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
     * Target folder for xml files with view meta data.
     *
     * @param target Target folder for xml files with view meta data.
     */
    public final void setTarget(final String target) {
        this.target = target;
    }

    /**
     * Application that will be exported, "2" if not set.
     */
    public final String getAppId() {
        // "2" is used only when no appId was set. An empty string from the build file is kept as
        // is, not replaced by the default.
        return appId == null ? "2" : appId;
    }

    /**
     * Application that will be exported.
     */
    public final void setAppId(final String appId) {
        this.appId = appId;
    }

}
