/*
 * Runs the Delphi generation group outside a host. It reads the output folder and key=value
 * options from the arguments and starts the provider with a printing log service. It then builds a
 * small unit model in code. For every target class of the group it creates a target, gives it the
 * model, the group's writer locator and the options, loads any file left by an earlier run,
 * transforms it and writes the result. The group is fetched only once because each call to
 * getGenerationGroupConfig builds a new one.
 */
import com.gs.gapp.generation.objectpascal.GenerationGroupDelphiProvider;
import com.gs.gapp.metamodel.objectpascal.Constant;
import com.gs.gapp.metamodel.objectpascal.MethodDirective;
import com.gs.gapp.metamodel.objectpascal.PseudoType;
import com.gs.gapp.metamodel.objectpascal.PseudoUnitUsage;
import com.gs.gapp.metamodel.objectpascal.Unit;
import com.gs.gapp.metamodel.objectpascal.VisibilityDirective;
import com.gs.gapp.metamodel.objectpascal.member.Field;
import com.gs.gapp.metamodel.objectpascal.member.Function;
import com.gs.gapp.metamodel.objectpascal.member.Property;
import com.gs.gapp.metamodel.objectpascal.type.simple.Enumeration;
import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalType;
import com.gs.gapp.metamodel.objectpascal.type.simple.OrdinalTypeValue;
import com.gs.gapp.metamodel.objectpascal.type.structured.Clazz;
import com.gs.gapp.metamodel.objectpascal.type.structured.Interface;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jenerateit.generationgroup.GenerationGroupConfigI;
import org.jenerateit.target.TargetI;
import org.osgi.framework.ServiceReference;
import org.osgi.service.log.LogService;

/**
 * Does the host's part: starts the plug-in, generates a demo unit with each target of its group
 * into the folder given first (over the file of an earlier run, where there is one), and stops it.
 * The other arguments are generation options, as key=value.
 */
public class GenerateUnit {

	public static void main(String[] args) throws Exception {
		// Without arguments the output goes to the relative folder "out".
		Path outFolder = Path.of(args.length > 0 ? args[0] : "out");
		Map<String, String> options = new LinkedHashMap<>();
		for (int i = 1; i < args.length; i++) {
			// Splits at the first '=', so "a=b=c" gives key "a" and value "b=c". An argument
			// without '=' makes substring throw. A repeated key keeps its last value.
			options.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		}

		GenerationGroupDelphiProvider provider = new GenerationGroupDelphiProvider();
		// Bound before startup so that the provider's startup entry is printed; a service added
		// after startup would miss it.
		provider.addLogService(new PrintingLogService());
		provider.startup(null);

		GenerationGroupConfigI group = provider.getGenerationGroupConfig();
		Unit unit = buildDemoUnit();
		for (Class<? extends TargetI<?>> targetClass : group.getAllTargets()) {
			// Each target is made through its no-argument constructor and initialised before any
			// other call on it.
			TargetI<?> target = targetClass.getDeclaredConstructor().newInstance();
			target.init(unit, group.getWriterLocator(), options);
			// The target path is relative and is resolved against the output folder; a UnitTarget
			// gives the unit's qualified name plus ".pas".
			Path file = outFolder.resolve(target.getTargetPath());
			if (Files.exists(file)) {
				// The earlier file must be loaded before transform, so that the target's listeners
				// can carry its uses, directives, interface GUIDs and developer documentation into
				// the new content.
				target.load(Files.readAllBytes(file));
			}
			byte[] content = target.transform();
			// toAbsolutePath ensures that getParent is not null even when the resolved path is a
			// bare file name.
			Files.createDirectories(file.toAbsolutePath().getParent());
			// Replaces any file already at that path.
			Files.write(file, content);
			System.out.println(file);
		}

		// Stops the provider only after every target has been written.
		provider.shutdown(null);
	}

	private static Unit buildDemoUnit() {
		// The built-in types get no owning unit.
		OrdinalType integer = new OrdinalType("Integer", null);
		PseudoType string = new PseudoType("string", null);
		// TPersistent gets its own Unit object, separate from the unit that is generated.
		Clazz persistent = new Clazz("TPersistent", new Unit("System.Classes"));

		Unit unit = new Unit("Demo.Shapes");
		new PseudoUnitUsage("System.SysUtils", unit);

		Enumeration kind = new Enumeration("TShapeKind", unit);
		new OrdinalTypeValue("skCircle", kind);
		// skCircle keeps its implicit ordinality, while skSquare is given 4 explicitly.
		new OrdinalTypeValue("skSquare", kind).setExplicitOrdinality(4);

		Interface shapeInterface = new Interface("IShape", unit);
		new Function("Area", shapeInterface).setReturnType(integer);

		Clazz shape = new Clazz("TShape", unit);
		shape.setParent(persistent);
		// TShape both inherits TPersistent and implements IShape, and below it redeclares IShape's
		// Area as virtual with a default body.
		shape.getInterfaces().add(shapeInterface);
		Field kindField = new Field("FKind", shape);
		kindField.setType(kind);
		kindField.setVisibility(VisibilityDirective.PRIVATE);
		Function area = new Function("Area", shape);
		area.setReturnType(integer);
		area.getDirectives().add(MethodDirective.VIRTUAL);
		area.getDefaultImplementation().add("Result := 0;");
		Property kindProperty = new Property("Kind", shape);
		kindProperty.setType(kind);
		// Kind reads and writes the field FKind directly, with no accessor methods.
		kindProperty.setFieldOrMethodForRead(kindField);
		kindProperty.setFieldOrMethodForWrite(kindField);

		Constant title = new Constant("Title", unit);
		// The expression includes its Pascal quotes, so it is written out as a string literal.
		title.setExpression("'Shapes'");
		Function describe = new Function("Describe", unit);
		describe.setReturnType(string);
		// Describe is a unit-level function whose body refers to the constant Title.
		describe.getDefaultImplementation().add("Result := Title;");
		return unit;
	}

	/** A LogService that prints each entry. */
	private static class PrintingLogService implements LogService {

		@Override
		public void log(int level, String message) {
			// Prints the numeric level, not a level name.
			System.out.println("[log " + level + "] " + message);
		}

		@Override
		public void log(int level, String message, Throwable exception) {
			// The exception is appended through its toString, so no stack trace is printed.
			log(level, message + ": " + exception);
		}

		@Override
		@SuppressWarnings("rawtypes")
		public void log(ServiceReference sr, int level, String message) {
			// The service reference is ignored; the entry reads the same as one without it.
			log(level, message);
		}

		@Override
		@SuppressWarnings("rawtypes")
		public void log(ServiceReference sr, int level, String message, Throwable exception) {
			log(level, message, exception);
		}
	}
}
