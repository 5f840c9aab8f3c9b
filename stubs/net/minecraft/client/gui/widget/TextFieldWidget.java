// Stand-in for Minecraft/Forge 1.16.5, only what the mod calls.
package net.minecraft.client.gui.widget;

public class TextFieldWidget {
	private String text = "";

	public String func_146179_b() {
		return text;
	}

	public void func_146180_a(String text) {
		this.text = text;
	}
}
