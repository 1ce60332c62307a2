package com.gs.gapp.generation.objectpascal;

import static org.junit.Assert.assertTrue;

import com.gs.gapp.metamodel.objectpascal.Unit;

import org.junit.Test;

public class GenerationGroupDelphiProviderTest {

	@Test
	public void generatesTheSkeletonOfAUnit() {
		String pas = Generation.generate(new Unit("App.Core"));

		assertTrue(pas, pas.startsWith("unit App.Core;" + System.lineSeparator()));
		assertTrue(pas, pas.contains(System.lineSeparator() + "interface" + System.lineSeparator()));
		assertTrue(pas, pas.contains(System.lineSeparator() + "implementation" + System.lineSeparator()));
		assertTrue(pas, pas.endsWith(System.lineSeparator() + "end." + System.lineSeparator()));
	}
}
