/*
 * Runs a mosquitto broker as a child process for tests: construction writes a password file and
 * config into a temp dir and starts it on a port fixed for its lifetime, so stop and start drop
 * and restore the broker at the same address, and close also deletes the dir.
 */
package org.galdevel.mqtt

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files

/** Debian's mosquitto on a free localhost port, from a config file written here; "user"/"secret" may log in. */
class Mosquitto : AutoCloseable {
    /**
     * Binding port 0 gets a free port from the OS; the socket is closed at once so mosquitto can
     * take it.
     */
    val port = ServerSocket(0).use { it.localPort }
    private val dir = Files.createTempDirectory("mosquitto").toFile()
    private val config = File(dir, "mosquitto.conf")
    private var process: Process? = null

    init {
        val passwords = File(dir, "passwords")
        ProcessBuilder("mosquitto_passwd", "-b", "-c", passwords.path, "user", "secret").start().waitFor()
        config.writeText(
            "listener $port 127.0.0.1\nallow_anonymous true\npassword_file $passwords\npersistence false\n" +
                "user ${System.getProperty("user.name")}\n",
        )
        start()
    }

    fun start() {
        process = ProcessBuilder("/usr/sbin/mosquitto", "-c", config.path).redirectErrorStream(true)
            .redirectOutput(File(dir, "log")).start()
        // Polls up to 250 times, 20 ms apart, about five seconds, until the port accepts a
        // connection.
        repeat(250) { if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return else Thread.sleep(20) }
        error("mosquitto did not start: " + File(dir, "log").readText())
    }

    fun stop() {
        process?.apply { destroy(); waitFor() }
    }

    override fun close() {
        stop()
        dir.deleteRecursively()
    }
}
