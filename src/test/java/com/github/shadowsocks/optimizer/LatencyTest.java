/*
 * Checks the latency optimizer with real TCP connects on loopback: one profile points at a
 * listening socket, the other at a port whose socket was closed right after binding. After
 * measuring, the unreachable profile scores signal level 0, the group's smart servers keep only
 * the reachable one, and fastest picks it despite its lower weight. Clearing the measurements
 * makes both servers candidates again, and fastest then picks the heavier one.
 */
package com.github.shadowsocks.optimizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.github.shadowsocks.database.Profile;
import com.ql.moe.free.vpn.common.server.bean.ServerGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LatencyTest {

    @Test
    public void measuresRealConnectsScoresAndPicksTheReachableServer() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket open = new ServerSocket(0, 50, loopback)) {
            int closedPort;
            // The port is bound and then released at once, so connects to it are refused while
            // open keeps listening.
            try (ServerSocket closed = new ServerSocket(0, 50, loopback)) {
                closedPort = closed.getLocalPort();
            }
            Profile down = new Profile();
            down.setHost(loopback.getHostAddress());
            down.setRemotePort(closedPort);
            // Weights 90 and 10 make the reachable server the lighter one, so picking it shows the
            // measurement outweighs the weight.
            down.setWeight(90);
            Profile up = new Profile();
            up.setHost(loopback.getHostAddress());
            up.setRemotePort(open.getLocalPort());
            up.setWeight(10);
            ServerGroup group = new ServerGroup();
            group.servers = new ArrayList<>(List.of(up, down));

            LatencyOptimizer.clear();
            LatencyOptimizer.measure(RuntimeEnvironment.getApplication(), group.servers);

            assertEquals(0, LatencyOptimizer.signalLevel(down.getFormattedAddress()));
            assertEquals(List.of(up), group.getNormalSmartServers());
            assertSame(up, LatencyOptimizer.fastest(group.servers));

            // Forgotten measurements: every server is a candidate, the first (heaviest) is picked.
            LatencyOptimizer.clear();
            assertEquals(2, group.getNormalSmartServers().size());
            assertSame(down, LatencyOptimizer.fastest(group.getNormalServers()));
        }
    }
}
