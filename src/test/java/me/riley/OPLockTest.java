/*
 * Boots the stub server on target/classes with a scripted standard input and compares everything
 * it prints; unprefixed lines run as the op console, and "Name /cmd" lines run as that joined
 * player. run swaps System.in and System.out globally, so these tests must not run in parallel.
 */
package me.riley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.junit.Test;

public class OPLockTest {

    static final Path CONFIG = Path.of("plugins/OPLock/config.yml");
    static final Logger LOG = Logger.getLogger("OPLock");
    static final String OPPED = "[to CONSOLE] §aSuccessfully opped that player!\n";

    static InputStream in(String lines) {
        return new ByteArrayInputStream(lines.getBytes());
    }

    static String run(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // saveDefaultConfig copies only when the file is missing, so deleting it keeps the reload
        // test's edit from leaking into later runs.
        Files.deleteIfExists(CONFIG);
        System.setIn(in);
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(new String[] {"target/classes"});
        return out.toString("UTF-8");
    }

    @Test
    public void opNeedsPermissionAndPassword() throws Exception {
        // Non-op Alex is refused, a wrong password fails, and CHANGEME succeeds, so the password
        // check ignores case.
        assertEquals("[to Alex] §cYou don't have permission!\n[to CONSOLE] §cThat password is incorrect!\n" + OPPED,
            run(in("join Alex\nAlex /op Alex changeme\nop Alex wrong\nop Alex CHANGEME\n")));
    }

    @Test
    public void deopKicksOnWrongPassword() throws Exception {
        // After a wrong deop password Bob is kicked, and the notice he gets masks the password.
        assertEquals(OPPED + "[to CONSOLE] §aSuccessfully de-opped that player!\n[to Bob] §cYou don't have permission!\n"
            + OPPED + "[to Bob] §cCommand /deop Bob **** issued by Bob\n[kick Bob] §cWrong op password!\n",
            run(in("join Bob\nop Bob changeme\ndeop Bob changeme\nBob /deop\nop Bob changeme\nBob /deop Bob wrong\n")));
    }

    @Test
    public void oplockReloadRereadsConfig() throws Exception {
        // Writes the new config when the reader first needs bytes past the opening script, then
        // reports end of stream so SequenceInputStream goes on to the next script.
        InputStream edit = new InputStream() {
            public int read() throws java.io.IOException {
                Files.writeString(CONFIG, "op-password: new");
                return -1;
            }
        };
        assertEquals(OPPED + "[to CONSOLE] §cOPLock v1.0 by ExampleAuthor\n[to CONSOLE] §aSuccessfully reloaded OPLock's configuration!\n"
            + "[to Bob] §cThat password is incorrect!\n",
            run(new SequenceInputStream(new SequenceInputStream(in("join Bob\nop Bob changeme\n"), edit),
                in("oplock x\noplock RELOAD\nBob /deop Bob changeme\n"))));
    }

    @Test
    public void playerCommandsAreBlockedOrLogged() throws Exception {
        StringBuilder log = new StringBuilder();
        // The filter collects each OPLock log message and still returns true, since append never
        // yields null.
        LOG.setFilter(record -> log.append(record.getMessage()) != null);
        // /MINECRAFT:DEOP is refused with the op-command message despite its case, and every word
        // after Alex in the /op line is masked.
        assertEquals(OPPED + "[to Bob] §cYou can't use minecraft's op command!\n[to Bob] §cCommand /MINECRAFT:DEOP issued by Bob\n"
            + "[to Bob] §cCommand /op Alex **** issued by Bob\n[to Bob] §aSuccessfully opped that player!\n",
            run(in("join Bob\njoin Alex\nop Bob changeme\nBob /MINECRAFT:DEOP\nBob /op Alex changeme now\n")));
        assertTrue(log.toString().endsWith("Command /op Alex **** issued by Bob"));
    }
}
