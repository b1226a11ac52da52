/*
 * Declares row-wise and whole-model validation returning int codes, together with a message, a
 * report column and a fullValidation switch.
 */
package xcnf.basicPackage;

public interface IValidator {
    void parseParams(String params);

    int validate(IViewModel model, int row);

    boolean fullValidation();

    int validate(IViewModel model);

    String getMsg();

    int getReportColumn(IViewModel model);

    /**
     * Int codes 0 to 2, declared beside the int results of both validate methods.
     */
    int SUCCESS = 0;
    int INVALID = 1;
    int IGNORABLE = 2;
}
