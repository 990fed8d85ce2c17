// Stand-in for Mixin's transformer, on ASM: run in the build (process-classes) over the compiled classes,
// it weaves the mixins that the mixin configs named in fabric.mod.json list into their target classes.
// It does what this mod uses: @Mixin targets, @Inject at HEAD of a method named by name (or name and
// descriptor), cancellable, with a CallbackInfoReturnable whose return value, once set, is returned.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.*;

public final class Weaver implements Opcodes {
    private static final String CALLBACK = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";

    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        for (JsonElement config : json(classes.resolve("fabric.mod.json")).getAsJsonArray("mixins")) {
            JsonObject mixins = json(classes.resolve(config.getAsString()));
            for (JsonElement name : mixins.getAsJsonArray("mixins")) {
                weave(classes, read(classes, mixins.get("package").getAsString().replace('.', '/') + "/" + name.getAsString()));
            }
        }
    }

    private static void weave(Path classes, ClassNode mixin) throws IOException {
        for (Object target : (List<?>) value(annotation(mixin.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;"), "value")) {
            ClassNode node = read(classes, ((Type) target).getInternalName());
            int woven = node.methods.size();
            for (MethodNode handler : mixin.methods) {
                AnnotationNode inject = annotation(handler.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/injection/Inject;");
                // Mixin renames each merged handler to a unique name; this copies the handler
                // under its own name and skips it entirely, injecting nothing, when the target
                // already has a method of that name.
                if (inject == null || node.methods.stream().anyMatch(m -> m.name.equals(handler.name))) continue;
                for (Object at : (List<?>) value(inject, "at")) {
                    if (!"HEAD".equals(value((AnnotationNode) at, "value"))) throw new IllegalStateException("only @At(\"HEAD\") is woven: " + handler.name);
                }
                for (Object name : (List<?>) value(inject, "method")) {
                    MethodNode method = node.methods.stream().filter(m -> name.equals(m.name) || name.equals(m.name + m.desc)).findFirst()
                        .orElseThrow(() -> new IllegalStateException(mixin.name + ": no method " + name + " in " + node.name));
                    method.instructions.insert(callHandler(node, method, handler, Boolean.TRUE.equals(value(inject, "cancellable"))));
                }
                handler.invisibleAnnotations = null;
                handler.localVariables = null;
                node.methods.add(handler);
            }
            if (node.methods.size() == woven) continue;
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
            node.accept(writer);
            Files.write(classes.resolve(node.name + ".class"), writer.toByteArray());
            System.out.println("[mixin] " + mixin.name + " woven into " + node.name);
        }
    }

    /** new CallbackInfoReturnable(name, cancellable); handler(it); if cancelled, return its value. */
    private static InsnList callHandler(ClassNode owner, MethodNode method, MethodNode handler, boolean cancellable) {
        Type returned = Type.getReturnType(method.desc);
        int slot = method.maxLocals;
        LabelNode go = new LabelNode();
        InsnList code = new InsnList();
        code.add(new TypeInsnNode(NEW, CALLBACK));
        code.add(new InsnNode(DUP));
        code.add(new LdcInsnNode(method.name));
        code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
        code.add(new MethodInsnNode(INVOKESPECIAL, CALLBACK, "<init>", "(Ljava/lang/String;Z)V"));
        code.add(new VarInsnNode(ASTORE, slot));
        code.add(new VarInsnNode(ALOAD, 0));
        code.add(new VarInsnNode(ALOAD, slot));
        // Only this and the callback are passed; Mixin would also pass the target method's
        // arguments ahead of the callback.
        code.add(new MethodInsnNode(INVOKESPECIAL, owner.name, handler.name, handler.desc));
        code.add(new VarInsnNode(ALOAD, slot));
        code.add(new MethodInsnNode(INVOKEVIRTUAL, CALLBACK, "isCancelled", "()Z"));
        code.add(new JumpInsnNode(IFEQ, go));
        code.add(new VarInsnNode(ALOAD, slot));
        code.add(new MethodInsnNode(INVOKEVIRTUAL, CALLBACK, "getReturnValue", "()Ljava/lang/Object;"));
        String box = switch (returned.getSort()) {
            case Type.BOOLEAN -> "java/lang/Boolean";
            case Type.INT -> "java/lang/Integer";
            case Type.FLOAT -> "java/lang/Float";
            case Type.DOUBLE -> "java/lang/Double";
            case Type.LONG -> "java/lang/Long";
            default -> returned.getInternalName();
        };
        code.add(new TypeInsnNode(CHECKCAST, box));
        if (!box.equals(returned.getInternalName())) {
            code.add(new MethodInsnNode(INVOKEVIRTUAL, box, returned.getClassName() + "Value", "()" + returned.getDescriptor()));
        }
        code.add(new InsnNode(returned.getOpcode(IRETURN)));
        code.add(go);
        return code;
    }

    private static ClassNode read(Path classes, String name) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(classes.resolve(name + ".class"))).accept(node, 0);
        return node;
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String desc) {
        if (annotations == null) return null;
        return annotations.stream().filter(a -> a.desc.equals(desc)).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) return annotation.values.get(i + 1);
        }
        return null;
    }
}
