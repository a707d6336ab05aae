/*
 * Writes two records through a ConfigurableFileHandler into a temporary folder and checks that
 * both reach the file, the first one included.
 */
package telmelio.logGui.handler;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurableFileHandlerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theRecordThatOpensTheFileIsWrittenToo() throws Exception {
        ConfigurableFileHandler handler = new ConfigurableFileHandler();
        // The JDK file pattern turns %u into 0 for the first file, which gives records0.log.
        handler.setPattern(new File(folder.getRoot(), "records%u.log").getPath());
        Logger logger = Logger.getLogger("logGuiTest.file");
        logger.addHandler(handler);
        try {
            logger.info("first record");
            logger.info("second record");
        } finally {
            logger.removeHandler(handler);
            handler.close();
        }
        String text = new String(Files.readAllBytes(new File(folder.getRoot(), "records0.log").toPath()));
        assertTrue(text.contains("first record"));
        assertTrue(text.contains("second record"));
    }
}
