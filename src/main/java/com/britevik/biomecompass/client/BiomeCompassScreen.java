/*
 * Client screen for choosing the compass biome, with a scrollable list of ids from a registry on
 * the client level on the left and a read-only panel showing the held compass's selection, range
 * and controls on the right. The m_7856_ override computes the list geometry, loads the ids once
 * and centres the view on the current choice. Both that method and every render call
 * loadStackState to refresh the selection and ranges from the held stack. Clicking a row moves the
 * highlight at once and sends a SelectBiomePacket, and pendingSelection keeps stale stack data
 * from undoing that choice until the server echoes it back.
 */
package com.britevik.biomecompass.client;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.menu.BiomeCompassMenu;
import com.britevik.biomecompass.network.ModNetworking;
import com.britevik.biomecompass.network.SelectBiomePacket;
import com.britevik.biomecompass.registry.ModItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Biome Compass GUI — large window (400×220) with scrollbar.
 */
public class BiomeCompassScreen extends AbstractContainerScreen<BiomeCompassMenu> {

    private static final int GUI_WIDTH  = 400;
    private static final int GUI_HEIGHT = 220;
    private static final int PADDING    = 8;
    private static final int DIVIDER_X  = 260;

    private static final int ITEM_HEIGHT = 12;

    private final List<ResourceLocation> biomes = new ArrayList<>();
    private ResourceLocation selectedBiome;
    private int minRange;
    private int maxRange;

    private int scrollOffset = 0;
    private int listX, listY, listW, listH;
    private int visibleRows;

    public BiomeCompassScreen(BiomeCompassMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = GUI_WIDTH;
        this.f_97727_ = GUI_HEIGHT;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // For a 400 by 220 window, listX sits one pixel inside the left panel and listY just under
        // the header line, giving listW = 260-2-8-1-8 = 241, listH = 220-8-20-3 = 189 and
        // visibleRows = 189 / 12 = 15, with the partial row dropped by integer division.
        this.listX = f_97735_ + PADDING + 1;
        this.listY = f_97736_ + PADDING + 13;
        // Leaves a gap on the right for the scrollbar
        this.listW = DIVIDER_X - 2 - PADDING - 1 - 8;
        this.listH = GUI_HEIGHT - PADDING - 20 - 3;
        this.visibleRows = listH / ITEM_HEIGHT;

        // Ids are loaded only while the list is empty, so running this method again keeps the
        // existing list. Sorting by the full namespace:path string gives the fixed order that row
        // indices and scrollOffset rely on.
        if (biomes.isEmpty() && this.f_96541_.f_91073_ != null) {
            this.f_96541_.f_91073_.m_9598_()
                    .m_175515_(Registries.f_256952_)
                    .m_6566_().stream()
                    .sorted(Comparator.comparing(ResourceLocation::toString))
                    .forEach(biomes::add);
        }

        loadStackState();

        if (selectedBiome != null) {
            int idx = biomes.indexOf(selectedBiome);
            if (idx >= 0) {
                // This centres the current biome in the view. For example, index 20 with 15 rows
                // gives an offset of 13. The offset is clamped to 0 to size - visibleRows, as when
                // scrolling.
                scrollOffset = Math.max(0, Math.min(idx - visibleRows / 2, biomes.size() - visibleRows));
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Reloading on every frame keeps the ranges and selection current while the screen is
        // open; the list and scrollbar are drawn after the base render so they lie on top of it.
        loadStackState();
        // The base render does not draw the backdrop, so it is drawn here first.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        renderBiomeList(graphics, mouseX, mouseY);
        renderScrollBar(graphics);
    }

    @Override
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Draws the frame: a base fill, one-pixel top and left edges and darker bottom and right
        // edges, then two inner panels split by a one-pixel divider at DIVIDER_X - 1, and the
        // header underline at y + 20, just above listY at y + 21.
        int x = f_97735_;
        int y = f_97736_;

        graphics.m_280509_(x, y, x + GUI_WIDTH, y + GUI_HEIGHT, 0xFF1A1A1A);
        graphics.m_280509_(x, y, x + GUI_WIDTH - 1, y + 1, 0xFF444444);
        graphics.m_280509_(x, y, x + 1, y + GUI_HEIGHT - 1, 0xFF444444);
        graphics.m_280509_(x + 1, y + GUI_HEIGHT - 1, x + GUI_WIDTH, y + GUI_HEIGHT, 0xFF0A0A0A);
        graphics.m_280509_(x + GUI_WIDTH - 1, y + 1, x + GUI_WIDTH, y + GUI_HEIGHT, 0xFF0A0A0A);

        graphics.m_280509_(x + PADDING, y + PADDING, x + DIVIDER_X - 2, y + GUI_HEIGHT - PADDING, 0xFF232323);
        graphics.m_280509_(x + DIVIDER_X - 1, y + PADDING, x + DIVIDER_X, y + GUI_HEIGHT - PADDING, 0xFF444444);
        graphics.m_280509_(x + DIVIDER_X + 2, y + PADDING, x + GUI_WIDTH - PADDING, y + GUI_HEIGHT - PADDING, 0xFF232323);

        graphics.m_280509_(x + PADDING, y + PADDING + 12, x + DIVIDER_X - 2, y + PADDING + 13, 0xFF444444);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Positions here leave out the f_97735_ and f_97736_ offsets that the other draw methods
        // add. The right column starts at rx = 268, and ry steps from 10 through the name at 20, a
        // divider at 42, the range at 58, a divider at 80 and the control lines at 96 to 123.
        graphics.m_280056_(f_96547_, "Biome List", 10, 10, 0xFFFFAA00, false);

        int rx = DIVIDER_X + 8;
        int ry = 10;

        graphics.m_280056_(f_96547_, "Selected:", rx, ry, 0xFFAAAAAA, false);
        ry += 10;
        Component biomeLine = selectedBiome == null
                ? Component.m_237113_("None").m_130940_(ChatFormatting.RED)
                : biomeName(selectedBiome);
        graphics.m_280614_(f_96547_, biomeLine, rx, ry, 0xFFFFFFFF, false);
        ry += 12 + 6;
        ry += 4;

        graphics.m_280509_(rx, ry, GUI_WIDTH - PADDING, ry + 1, 0xFF444444);
        ry += 6;

        graphics.m_280056_(f_96547_, "Search Range:", rx, ry, 0xFFAAAAAA, false);
        ry += 10;
        graphics.m_280056_(f_96547_, minRange + " - " + maxRange + " blocks", rx, ry, 0xFFFFFF55, false);
        ry += 12 + 6;
        ry += 4;

        graphics.m_280509_(rx, ry, GUI_WIDTH - PADDING, ry + 1, 0xFF444444);
        ry += 6;

        graphics.m_280056_(f_96547_, "Controls:", rx, ry, 0xFFAAAAAA, false);
        ry += 10;
        graphics.m_280056_(f_96547_, "LMB — Range +200", rx, ry, 0xFF888888, false);
        ry += 9;
        graphics.m_280056_(f_96547_, "RMB — Range -200", rx, ry, 0xFF888888, false);
        ry += 9;
        graphics.m_280056_(f_96547_, "Shift+LMB — Lock", rx, ry, 0xFF888888, false);
        ry += 9;
        graphics.m_280056_(f_96547_, "Shift+RMB — This menu", rx, ry, 0xFF888888, false);
    }

    private void renderBiomeList(GuiGraphics graphics, int mouseX, int mouseY) {
        // Rows are drawn between the m_280588_ call over the list box and the closing m_280618_
        // call, and stop at visibleRows or at the end of biomes, whichever comes first.
        graphics.m_280588_(listX, listY, listX + listW, listY + listH);

        for (int i = 0; i < visibleRows; i++) {
            int idx = scrollOffset + i;
            if (idx >= biomes.size()) break;

            ResourceLocation id = biomes.get(idx);
            int entryY = listY + i * ITEM_HEIGHT;
            boolean selected = id.equals(selectedBiome);
            boolean hovered  = mouseX >= listX && mouseX < listX + listW
                    && mouseY >= entryY && mouseY < entryY + ITEM_HEIGHT;

            // The selected row's fill and text colour take precedence over hover, so hovering the
            // chosen row does not change how it looks.
            if (selected) {
                graphics.m_280509_(listX, entryY, listX + listW, entryY + ITEM_HEIGHT, 0x44FFAA00);
            } else if (hovered) {
                graphics.m_280509_(listX, entryY, listX + listW, entryY + ITEM_HEIGHT, 0x22FFFFFF);
            }

            int colour = selected ? 0xFFFFAA00 : (hovered ? 0xFFDDDDDD : 0xFF999999);
            graphics.m_280614_(f_96547_, biomeName(id), listX + 2, entryY + 2, colour, false);
        }

        graphics.m_280618_();
    }

    private void renderScrollBar(GuiGraphics graphics) {
        // With no more ids than rows there is nothing to scroll, and returning here also keeps the
        // division by size - visibleRows below from dividing by zero.
        if (biomes.size() <= visibleRows) return;

        int scrollBarX  = listX + listW + 1;
        int scrollBarW  = 3;
        int trackTop    = listY;
        int trackHeight = listH;

        graphics.m_280509_(scrollBarX, trackTop, scrollBarX + scrollBarW, trackTop + trackHeight, 0xFF111111);

        // The thumb is scaled to the visible fraction but is at least 10 pixels tall, and it
        // slides over the rest of the track. For example, 60 ids with 15 rows give a ratio of 0.25
        // and a thumb of 47 pixels; at the largest offset, 45, scrollFrac is 1 and the thumb top
        // is 142 pixels down, so its bottom meets the track's end at 189.
        float ratio      = (float) visibleRows / biomes.size();
        int thumbHeight  = Math.max(10, (int)(trackHeight * ratio));
        float scrollFrac = (float) scrollOffset / (biomes.size() - visibleRows);
        int thumbTop     = trackTop + (int)((trackHeight - thumbHeight) * scrollFrac);

        graphics.m_280509_(scrollBarX, thumbTop, scrollBarX + scrollBarW, thumbTop + thumbHeight, 0xFF888888);
    }

    // ── Interaction ───────────────────────────────────────────────────────────

    // Holds the player's clicked biome until the server confirms it
    private ResourceLocation pendingSelection = null;

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 inside the list box picks a row, counted (mouseY - listY) / 12 rows below
        // scrollOffset, so with offset 13 a click 30 pixels down selects index 15. Clicks below
        // the last id fall through to the base handler.
        if (button == 0 && mouseX >= listX && mouseX < listX + listW
                && mouseY >= listY && mouseY < listY + listH) {
            int idx = scrollOffset + (int)((mouseY - listY) / ITEM_HEIGHT);
            if (idx >= 0 && idx < biomes.size()) {
                pendingSelection = biomes.get(idx);
                // Setting selectedBiome before the server answers moves the highlight at once, and
                // loadStackState keeps it there while pendingSelection is set.
                selectedBiome = pendingSelection;
                ModNetworking.sendToServer(new SelectBiomePacket(pendingSelection));
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (mouseX >= listX && mouseX < listX + listW
                && mouseY >= listY && mouseY < listY + listH) {
            // Each unit of delta moves one row, and a positive delta scrolls toward the top; the
            // inner Math.max sets the upper bound to 0 when the list fits, so the offset then
            // stays at 0.
            scrollOffset = Math.max(0,
                    Math.min(scrollOffset - (int) delta,
                            Math.max(0, biomes.size() - visibleRows)));
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Reads state from server. Only updates UI if the server has
     * confirmed the player's pending selection OR no pending selection exists.
     * This prevents server lag from overwriting what the player just picked.
     */
    private void loadStackState() {
        ItemStack stack = getCompassStack();

        // Without a held compass the panel falls back to no selection and a range of 100 to 300,
        // and pendingSelection is left unchanged.
        if (stack.m_41619_()) {
            selectedBiome = null;
            minRange = 100;
            maxRange = 300;
            return;
        }

        // Always sync ranges
        minRange = BiomeCompassData.getMinRange(stack);
        maxRange = BiomeCompassData.getMaxRange(stack);

        // For selected biome: server is authoritative, but keep pending selection
        // until server confirms it back before accepting a different value
        ResourceLocation serverBiome = BiomeCompassData.getSelectedBiome(stack).orElse(null);

        if (pendingSelection != null) {
            // Keep pending until the server has caught up
            if (pendingSelection.equals(serverBiome)) {
                // Server confirmed — clear pending, sync normally
                pendingSelection = null;
            }
            // Either way keep showing what the player picked
            selectedBiome = pendingSelection != null ? pendingSelection : serverBiome;
        } else {
            // No pending selection — just follow server
            selectedBiome = serverBiome;
        }
    }

    private ItemStack getCompassStack() {
        // The m_21205_ stack wins over the m_21206_ one when both hold a compass. With no player,
        // or no compass in either, ItemStack.f_41583_ is returned, which loadStackState tests with
        // m_41619_.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return ItemStack.f_41583_;

        ItemStack main = this.f_96541_.f_91074_.m_21205_();
        if (main.m_150930_(ModItems.BIOME_COMPASS.get())) return main;

        ItemStack off = this.f_96541_.f_91074_.m_21206_();
        if (off.m_150930_(ModItems.BIOME_COMPASS.get())) return off;

        return ItemStack.f_41583_;
    }

    private static Component biomeName(ResourceLocation id) {
        // Builds a key of the form biome.<namespace>.<path>. When the resolved text equals the key
        // itself, the raw id string is shown instead.
        String key = "biome." + id.m_135827_() + "." + id.m_135815_();
        Component t = Component.m_237115_(key);
        return t.getString().equals(key) ? Component.m_237113_(id.toString()) : t;
    }
}
