// Fabric Loader stand-in: as the system class loader it weaves the mods' mixins with the real Mixin library.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class Knot extends ClassLoader {
	public static final Map<String, String> LANG = new HashMap<>();
	private static final List<String> MAINS = new ArrayList<>();
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	private static IMixinTransformer transformer;
	private static IConsumer<Phase> phase;

	public Knot(ClassLoader parent) { super(parent); }

	protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		Class<?> c = findLoadedClass(name);
		// Only classes read from file: URLs are woven, and never net.fabricmc ones; classes in
		// jars go to the parent untransformed, while Fabric also transforms the game jar.
		URL url = c != null || name.startsWith("net.fabricmc.") ? null : getResource(name.replace('.', '/') + ".class");
		if (String.valueOf(url).startsWith("file:")) {
			try (InputStream in = url.openStream()) {
				if (transformer == null) boot();
				byte[] b = transformer.transformClassBytes(name, name, in.readAllBytes());
				c = defineClass(name, b, 0, b.length);
			} catch (IOException e) {
				throw new ClassNotFoundException(name, e);
			}
		}
		return c != null ? c : super.loadClass(name, resolve);
	}

	private static void boot() throws IOException {
		MixinBootstrap.init();
		for (URL url : Collections.list(getSystemResources("fabric.mod.json"))) {
			JsonObject mod = new JsonParser().parse(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject();
			// Each mixins entry must be a plain string here, while Fabric also accepts objects
			// that name a config and an environment.
			for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
			for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) MAINS.add(main.getAsString());
			InputStream lang = getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (lang != null) LANG.putAll(new Gson().fromJson(new InputStreamReader(lang, "UTF-8"), Map.class));
		}
		// The side is always SERVER here, while Fabric sets it from the environment it is launched
		// in.
		MixinEnvironment.getDefaultEnvironment().setSide(Side.SERVER);
		phase.accept(Phase.DEFAULT);
	}

	public static void launch() throws ReflectiveOperationException {
		for (String main : MAINS) ((ModInitializer) Class.forName(main, true, getSystemClassLoader()).getConstructor().newInstance()).onInitialize();
	}

	public static class Service extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {
		record Key(String name) implements IPropertyKey {}

		public String getName() { return "Knot"; }
		public boolean isValid() { return true; }
		public IClassProvider getClassProvider() { return null; }
		public IClassBytecodeProvider getBytecodeProvider() { return this; }
		public ITransformerProvider getTransformerProvider() { return null; }
		public IClassTracker getClassTracker() { return null; }
		public IMixinAuditTrail getAuditTrail() { return null; }
		public Collection<String> getPlatformAgents() { return List.of(); }
		public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
		public InputStream getResourceAsStream(String name) { return getSystemResourceAsStream(name); }
		public void wire(Phase p, IConsumer<Phase> consumer) { phase = consumer; }

		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
		}

		public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
		public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }
		public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
			ClassNode node = new ClassNode();
			new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
			return node;
		}

		public IPropertyKey resolveKey(String name) { return new Key(name); }
		public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
		public <T> T getProperty(IPropertyKey key, T fallback) { return (T) PROPERTIES.getOrDefault(key, fallback); }
		public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
		public String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(PROPERTIES.get(key), fallback); }
	}
}
