package xcnf.basicPackage;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.apache.tomcat.jdbc.pool.PoolProperties;

/**
 * A static factory utility class for ConnDesc instances and underlying connection pool DataSource.
 */
public final class ConnDescs {
  private ConnDescs() {
    super();
  }

  /**
   * Make a new ConnDesc instance.
   * @param connDescTemplate   ConnDesc instance copied by value only to set up new pools
   *
   * @return new ConnDesc instance with new connection pool
   */
  public static ConnDesc newConnDesc(ConnDesc connDescTemplate) {
    // Only the driver, URL, user and password are taken from the template. Each call builds a
    // separate pool and never shares the template's connection.
    return newConnDesc(
            connDescTemplate.getDriverClassName(),
            connDescTemplate.getUrl(),
            connDescTemplate.getDbUser(),
            connDescTemplate.getDbPassword()
    );
  }

  /**
   * Make a new ConnDesc instance.
   * @return new ConnDesc instance with new connection pool
   *
   * @param jdbcDriverClassName   the class name of the JDBC driver
   * @param jdbcUrl               the JDBC URL to connect to the DB
   * @param jdbcUsername          the user to connect to the DB
   * @param jdbcPassword          the password to connect to the DB
   */
  public static ConnDesc newConnDesc(
          String jdbcDriverClassName,
          String jdbcUrl,
          String jdbcUsername,
          String jdbcPassword){
    return new ConnDesc(newDataSource(
            jdbcDriverClassName,
            jdbcUrl,
            jdbcUsername,
            jdbcPassword
    ));
  }

  /**
   * Make a new DataSource instance.
   *
   * @return new DataSource instance
   *
   * @param jdbcDriverClassName   the class name of the JDBC driver
   * @param jdbcUrl               the JDBC URL to connect to the DB
   * @param jdbcUsername          the user to connect to the DB
   * @param jdbcPassword          the password to connect to the DB
   */
  public static DataSource newDataSource(
          String jdbcDriverClassName,
          String jdbcUrl,
          String jdbcUsername,
          String jdbcPassword){
    final PoolProperties p = newPoolProperties(
            jdbcDriverClassName,
            jdbcUrl,
            jdbcUsername,
            jdbcPassword
    );
    return new DataSource(p);
  }

  private static PoolProperties newPoolProperties(
          String jdbcDriverClassName,
          String jdbcUrl,
          String jdbcUsername,
          String jdbcPassword){
    final PoolProperties p = new PoolProperties();
    p.setDriverClassName(jdbcDriverClassName);
    p.setUrl(jdbcUrl);
    p.setUsername(jdbcUsername);
    p.setPassword(jdbcPassword);
    // Auto-commit is off, so changes persist only through an explicit commit, such as
    // ConnDesc.commit.
    p.setDefaultAutoCommit(Boolean.FALSE);
    p.setConnectionProperties("SetBigStringTryClob=true;");
    p.setJmxEnabled(true);
    p.setTestWhileIdle(false);
    // Each borrow is checked with the validation query, but at most once per 60000 ms validation
    // interval.
    p.setTestOnBorrow(true);
    p.setValidationQuery("SELECT 1 FROM DUAL");
    p.setTestOnReturn(false);
    p.setValidationInterval(60000);
    p.setTimeBetweenEvictionRunsMillis(60000);
    // maxActive, initialSize, minIdle and maxIdle are all 1, so the pool holds exactly one
    // connection. A second borrower waits up to maxWait (10000 ms) and then fails.
    p.setMaxActive(1);
    p.setInitialSize(1);
    p.setMaxWait(10000);
    // 60*2 = 120 seconds. removeAbandoned is false, so connections held past this are not taken
    // back by the pool.
    p.setRemoveAbandonedTimeout(60*2);
    p.setMinEvictableIdleTimeMillis(60000);
    p.setMinIdle(1);
    p.setMaxIdle(1);
    p.setLogAbandoned(true);
    p.setRemoveAbandoned(false);
    // ConnectionState keeps track of connection settings such as auto-commit. StatementFinalizer
    // closes statements still open when a connection is returned.
    p.setJdbcInterceptors(
            "org.apache.tomcat.jdbc.pool.interceptor.ConnectionState;"
                    + "org.apache.tomcat.jdbc.pool.interceptor.StatementFinalizer"
    );
    return p;
  }
} // ConnDescs
