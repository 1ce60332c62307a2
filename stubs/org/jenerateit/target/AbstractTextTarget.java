/*
 * Stand-in for the host generator framework (org.jenerateit), which can't be had here.
 * A target for one base element: it makes the writers the writer locator names, sets their
 * @ModelElement fields, and transforms the base element section by section into a new document,
 * with the existing file as the previous document (an empty one where there is no file).
 */
package org.jenerateit.target;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.jenerateit.annotation.ModelElement;
import org.jenerateit.exception.JenerateITException;
import org.jenerateit.generationgroup.WriterLocatorI;
import org.jenerateit.writer.WriterI;

public abstract class AbstractTextTarget<D extends AbstractTextTargetDocument> implements TextTargetI<D> {

	private Object baseElement;
	private WriterLocatorI writerLocator;
	private Map<String, String> options;

	private D previousTargetDocument;
	private D newTargetDocument;
	private TargetSection currentTransformationSection;

	private final Map<Object, WriterI> writers = new IdentityHashMap<>();
	private final List<TargetLifecycleListenerI> listeners = new ArrayList<>();

	/** @return a new, empty document of this target's kind */
	protected abstract D createTargetDocument();

	protected void addTargetLifecycleListener(TargetLifecycleListenerI listener) {
		listeners.add(listener);
	}

	@Override
	public void init(Object baseElement, WriterLocatorI writerLocator, Map<String, String> options) {
		this.baseElement = baseElement;
		this.writerLocator = writerLocator;
		this.options = options;
		setModelElementFields(this, baseElement);
		listeners.forEach(listener -> listener.onFound(this));
	}

	@Override
	public void load(byte[] content) {
		previousTargetDocument = createTargetDocument();
		previousTargetDocument.load(content);
		listeners.forEach(listener -> listener.onLoaded(this));
	}

	@Override
	public byte[] transform() {
		if (previousTargetDocument == null) {
			previousTargetDocument = createTargetDocument();
		}
		previousTargetDocument.analyzeDocument();
		newTargetDocument = createTargetDocument();
		writers.clear();

		listeners.forEach(listener -> listener.preTransform(this));
		for (TargetSection ts : newTargetDocument.getTargetSections()) {
			currentTransformationSection = ts;
			getBaseWriter().transform(ts);
		}
		listeners.forEach(listener -> listener.postTransform(this));
		currentTransformationSection = null;

		return newTargetDocument.toByte();
	}

	@Override
	public Object getBaseElement() {
		return baseElement;
	}

	@Override
	public WriterI getBaseWriter() {
		return getWriterInstance(baseElement);
	}

	@Override
	@SuppressWarnings("unchecked")
	public WriterI getWriterInstance(Object element) {
		WriterI writer = writers.get(element);
		if (writer == null) {
			Class<? extends WriterI> writerClass = writerLocator.getWriterClass(element, (Class<? extends TargetI<?>>) getClass());
			if (writerClass == null) {
				return null;
			}
			try {
				writer = writerClass.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new JenerateITException("cannot make a writer of type '" + writerClass + "'", e);
			}
			setModelElementFields(writer, element);
			writer.setTransformationTarget(this);
			writers.put(element, writer);
		}
		return writer;
	}

	@Override
	public WriterI getWriterInstance(Object element, Class<? extends WriterI> writerType) {
		WriterI writer = getWriterInstance(element);
		return writerType.isInstance(writer) ? writer : null;
	}

	@Override
	public D getNewTargetDocument() {
		return newTargetDocument;
	}

	@Override
	public D getPreviousTargetDocument() {
		return previousTargetDocument;
	}

	@Override
	public TargetSection getCurrentTransformationSection() {
		return currentTransformationSection;
	}

	@Override
	public String getOption(String key) {
		return options == null ? null : options.get(key);
	}

	/** Sets each @ModelElement field in the object's class hierarchy whose type fits the element. */
	private static void setModelElementFields(Object object, Object element) {
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(ModelElement.class) && field.getType().isInstance(element)) {
					try {
						field.setAccessible(true);
						field.set(object, element);
					} catch (IllegalAccessException e) {
						throw new JenerateITException("cannot set field '" + field + "'", e);
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + getTargetPath() + "]";
	}
}
