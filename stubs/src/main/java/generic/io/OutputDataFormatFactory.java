// Stand-in for the in-house library generic.io, which no registry serves: makes, initialises and destroys the output formats of an import.
package generic.io;

public interface OutputDataFormatFactory {

	OutputDataFormat makeOutputDataFormat();

	void initOutputDataFormat(OutputDataFormat format) throws Exception;

	void destroyOutputDataFormat(OutputDataFormat format) throws Exception;
}
