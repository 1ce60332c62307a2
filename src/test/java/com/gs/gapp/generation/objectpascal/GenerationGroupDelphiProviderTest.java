/*
 * Checks the provider from the outside. One test generates an empty unit through the Generation
 * helper and looks for the unit header, the interface and implementation keywords, and the closing
 * "end." on lines of their own. The other test records log calls through a proxy, checks that only
 * calls made while a service is bound are logged, and checks what the group reports.
 */
package com.gs.gapp.generation.objectpascal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.gs.gapp.generation.objectpascal.target.UnitTarget;
import com.gs.gapp.metamodel.objectpascal.Unit;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.junit.Test;
import org.osgi.service.log.LogService;

public class GenerationGroupDelphiProviderTest {

	@Test
	public void generatesTheSkeletonOfAUnit() {
		String pas = Generation.generate(new Unit("App.Core"));

		assertTrue(pas, pas.startsWith("unit App.Core;" + System.lineSeparator()));
		assertTrue(pas, pas.contains(System.lineSeparator() + "interface" + System.lineSeparator()));
		assertTrue(pas, pas.contains(System.lineSeparator() + "implementation" + System.lineSeparator()));
		assertTrue(pas, pas.endsWith(System.lineSeparator() + "end." + System.lineSeparator()));
	}

	@Test
	public void logsThroughTheBoundLogServiceAndGivesANewGroupOnEachCall() {
		List<String> entries = new ArrayList<>();
		// The proxy answers every LogService method the same way, recording its first two
		// arguments, which for log(int, String) are the level and the message.
		LogService log = (LogService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {LogService.class}, (proxy, method, args) -> {
			entries.add(args[0] + " " + args[1]);
			return null;
		});
		GenerationGroupDelphiProvider provider = new GenerationGroupDelphiProvider();

		// This startup and the last shutdown run with no service bound, so only the inner startup
		// and shutdown may appear in entries.
		provider.startup(null);
		provider.addLogService(log);
		provider.startup(null);
		provider.shutdown(null);
		provider.removeLogService(log);
		provider.shutdown(null);
		assertEquals(List.of(LogService.LOG_INFO + " startup of GenerationGroupDelphiProvider", LogService.LOG_INFO + " shutdown of GenerationGroupDelphiProvider"), entries);

		GenerationGroupConfigI group = provider.getGenerationGroupConfig();
		// Each call builds a new group.
		assertNotSame(group, provider.getGenerationGroupConfig());
		assertEquals("GenerationGroupDelphi", group.getName());
		assertEquals(GenerationGroupDelphi.class.getName(), group.getDescription());
		assertEquals(Set.of(UnitTarget.class), group.getAllTargets());
		assertTrue(group.getWriterLocator() instanceof WriterLocatorDelphi);
	}
}
